package net.ralrivel.project.megrez.entity;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class OtsData extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private String answerPaperRecordId;
    private String arrangementId;
    private String studentTestActivityScoreId;
    private OtsPaper paper;

    public String getAnswerPaperRecordId() {
        return answerPaperRecordId;
    }

    public String getArrangementId() {
        return arrangementId;
    }

    public String getStudentTestActivityScoreId() {
        return studentTestActivityScoreId;
    }

    public OtsPaper getPaper() {
        return paper;
    }
}
