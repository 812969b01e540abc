package net.ralrivel.project.megrez.entity;

import java.io.Serializable;
import java.util.List;

public class OtsPaper implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<OtsPsOutputDto> psOutputDto;

    public List<OtsPsOutputDto> getPsOutputDto() {
        return psOutputDto;
    }
}
