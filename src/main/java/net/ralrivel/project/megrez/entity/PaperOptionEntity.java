package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class PaperOptionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String number;
    private String name;
    private boolean checked;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
