package net.ralrivel.project.megrez.entity;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class StudyCourseInfoEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private float process;
    private String levelName;
    private String batchName;
    private String specialtyName;
    private int leraningCount;
    private int notLearnCount;
    private int leranedCount;
    private double graduationTotalCredit;
    private double acquiredCredit;

    public float getProcess() {
        return process;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public int getLeraningCount() {
        return leraningCount;
    }

    public int getNotLearnCount() {
        return notLearnCount;
    }

    public int getLeranedCount() {
        return leranedCount;
    }

    public double getGraduationTotalCredit() {
        return graduationTotalCredit;
    }

    public double getAcquiredCredit() {
        return acquiredCredit;
    }
}
