package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class OtsPsOutputDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<OtsPaperQuestion> paperQuestionList;

    public List<OtsPaperQuestion> getPaperQuestionList() {
        return paperQuestionList;
    }
}
