package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class ThesisListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ThesisUserEntity> paperList;
    private List<ThesisUserEntity> userPaperList;

    public List<ThesisUserEntity> getPaperList() {
        return paperList;
    }

    public List<ThesisUserEntity> getUserPaperList() {
        return userPaperList;
    }
}
