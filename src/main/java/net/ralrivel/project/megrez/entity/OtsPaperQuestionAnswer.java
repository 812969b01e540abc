/*
 * Holds the expected answer to a question in three forms: a single id, a list of ids, or a list of
 * OtsAnswerPair option pairs. Nothing here decides which form applies.
 */
package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * OTS试卷|作业试题答案
 */
public class OtsPaperQuestionAnswer implements Serializable {

    private static final long serialVersionUID = 6703585372017272035L;

    /** 答案ID */
    private String id;

    /** 答案ID列表 */
    private List<String> idList = new ArrayList<String>();

    /** 答案选项对列表 */
    private List<OtsAnswerPair> pairList;

    public String getId() {
        return id;
    }

    /**
     * idList starts as an empty list, while pairList starts as null, so readers must null-check
     * the pairs but not the id list.
     */
    public List<String> getIdList() {
        return idList;
    }

    public List<OtsAnswerPair> getPairList() {
        return pairList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    public void setPairList(List<OtsAnswerPair> pairList) {
        this.pairList = pairList;
    }

}
