/*
 * One question of a paper or homework, carrying its stem, score, numbering, solving process,
 * marking mode, answer-area details and the expected answer. Sub-questions are held as more
 * OtsPaperQuestion objects in subqustionList, so a question forms a tree of any depth. Serializing
 * a question also serializes its answer, its answer area and every sub-question, so those types
 * must be serializable too.
 */
package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * OTS试卷|作业试题
 */
public class OtsPaperQuestion implements Serializable {
    /**
     * Explicit serialization version, so changes that keep the stored shape compatible do not
     * break older serialized questions.
     */
    private static final long serialVersionUID = 5393496565117118954L;
    /** 答案 */
    private OtsPaperQuestionAnswer answer;
    /** 答案区 */
    private OtsAnswerArea answerArea;
    /** 答案区样式 */
    private String answerAreaStyle;
    /** 提交答案格式 */
    private String answerMode;
    /** 批阅方式 */
    private int judgmentMode;
    /** 题目id */
    private String questionId;
    /** 题型名称 */
    private String questiontypename;
    /** 题目分值 */
    private float  score;
    /** 题号 */
    private int sequence;
    /** 题号 */
    private String sequenceNumber;
    /** 解题过程 */
    private String solvingProcess;
    /** 题干 */
    private String stem;
    /** 子题 */
    private List<OtsPaperQuestion> subqustionList = new ArrayList<OtsPaperQuestion>();
    /**
     * A third numbering field next to sequence (int) and sequenceNumber (text); each is set on its
     * own, and nothing here derives one from another or keeps them in step.
     */
    private String usedsequence;
    public OtsPaperQuestionAnswer getAnswer() {
        return answer;
    }
    public OtsAnswerArea getAnswerArea() {
        return answerArea;
    }
    public String getAnswerAreaStyle() {
        return answerAreaStyle;
    }
    public String getAnswerMode() {
        return answerMode;
    }
    /**
     * Marking mode as a bare int; its values are defined by callers.
     */
    public int getJudgmentMode() {
        return judgmentMode;
    }
    public String getQuestionId() {
        return questionId;
    }
    public String getQuestiontypename() {
        return questiontypename;
    }
    /**
     * Score is a float, so fractional points such as 2.5 are kept as they are.
     */
    public float getScore() {
        return score;
    }
    public int getSequence() {
        return sequence;
    }
    public String getSequenceNumber() {
        return sequenceNumber;
    }
    public String getSolvingProcess() {
        return solvingProcess;
    }
    public String getStem() {
        return stem;
    }
    /**
     * Returns the list itself, not a copy, so adding sub-questions through it changes this
     * question directly; it starts as an empty list rather than null.
     */
    public List<OtsPaperQuestion> getSubqustionList() {
        return subqustionList;
    }
    public String getUsedsequence() {
        return usedsequence;
    }
    public void setAnswer(OtsPaperQuestionAnswer answer) {
        this.answer = answer;
    }
    public void setAnswerArea(OtsAnswerArea answerArea) {
        this.answerArea = answerArea;
    }
    public void setAnswerAreaStyle(String answerAreaStyle) {
        this.answerAreaStyle = answerAreaStyle;
    }
    public void setAnswerMode(String answerMode) {
        this.answerMode = answerMode;
    }
    public void setJudgmentMode(int judgmentMode) {
        this.judgmentMode = judgmentMode;
    }
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
    public void setQuestiontypename(String questiontypename) {
        this.questiontypename = questiontypename;
    }
    public void setScore(float score) {
        this.score = score;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
    public void setSolvingProcess(String solvingProcess) {
        this.solvingProcess = solvingProcess;
    }
    public void setStem(String stem) {
        this.stem = stem;
    }
    /**
     * Replaces the list reference outright; passing null makes later getSubqustionList calls
     * return null instead of the initial empty list.
     */
    public void setSubqustionList(List<OtsPaperQuestion> subqustionList) {
        this.subqustionList = subqustionList;
    }
    public void setUsedsequence(String usedsequence) {
        this.usedsequence = usedsequence;
    }
    
   
}
