package net.ralrivel.project.megrez.entity;

import java.io.Serializable;

public class ExamSearchBeginTimeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String examBatchCode;
    private String appointmentBeginTime;
    private String appointmentEndTime;
    private String examSearchBeginTime;
    private String state;

    public String getExamBatchCode() {
        return examBatchCode;
    }

    public String getAppointmentBeginTime() {
        return appointmentBeginTime;
    }

    public String getAppointmentEndTime() {
        return appointmentEndTime;
    }

    public String getExamSearchBeginTime() {
        return examSearchBeginTime;
    }

    public String getState() {
        return state;
    }
}
