package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionTypeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private int totalNum;
    private int rightNum;
    private int rightRate;
    private List<PaperQuestionEntity> childDataList;

    public String getName() {
        return name;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public int getRightRate() {
        return rightRate;
    }

    public List<PaperQuestionEntity> getChildDataList() {
        return childDataList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setRightRate(int rightRate) {
        this.rightRate = rightRate;
    }

    public void setChildDataList(List<PaperQuestionEntity> childDataList) {
        this.childDataList = childDataList;
    }
}
