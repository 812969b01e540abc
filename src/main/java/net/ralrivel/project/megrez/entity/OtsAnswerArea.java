package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class OtsAnswerArea implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<OtsOptionChoice> optionList;

    public List<OtsOptionChoice> getOptionList() {
        return optionList;
    }
}
