package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PaperQuestionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String questionId;
    private int questionType;
    private String questionTypeName;
    private String number;
    private String name;
    private float score;
    private String parse;
    private String solution;
    private List<PaperOptionEntity> options;
    private int index;
    private int parentIndex;
    private boolean isRight;
    private String userShortAnswer;
    private HashMap<Integer, String> userBlankFillingAnswer;
    private List<OtsAnswerPair> answerPairList;
    private List<PaperQuestionEntity> subquestionList;

    public String getQuestionId() {
        return questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public float getScore() {
        return score;
    }

    public String getParse() {
        return parse;
    }

    public String getSolution() {
        return solution;
    }

    public List<PaperOptionEntity> getOptions() {
        return options;
    }

    public int getIndex() {
        return index;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public boolean isRight() {
        return isRight;
    }

    public String getUserShortAnswer() {
        return userShortAnswer;
    }

    public HashMap<Integer, String> getUserBlankFillingAnswer() {
        return userBlankFillingAnswer;
    }

    public List<OtsAnswerPair> getAnswerPairList() {
        return answerPairList;
    }

    public List<PaperQuestionEntity> getsubquestionList() {
        return subquestionList;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setParse(String parse) {
        this.parse = parse;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setOptions(List<PaperOptionEntity> options) {
        this.options = options;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public void setIsRight(boolean isRight) {
        this.isRight = isRight;
    }

    public void setUserShortAnswer(String userShortAnswer) {
        this.userShortAnswer = userShortAnswer;
    }

    public void setUserBlankFillingAnswer(HashMap<Integer, String> userBlankFillingAnswer) {
        this.userBlankFillingAnswer = userBlankFillingAnswer;
    }

    public void setAnswerPairList(List<OtsAnswerPair> answerPairList) {
        this.answerPairList = answerPairList;
    }

    public void setsubquestionList(List<PaperQuestionEntity> subquestionList) {
        this.subquestionList = subquestionList;
    }
}
