package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class OtsQuestionAnswer implements Serializable {
    private static final long serialVersionUID = 1L;

    private String questionId;
    private String content;
    private List<OtsQuestionAnswer> subQuestionAnswerList;

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSubQuestionAnswerList(List<OtsQuestionAnswer> subQuestionAnswerList) {
        this.subQuestionAnswerList = subQuestionAnswerList;
    }
}
