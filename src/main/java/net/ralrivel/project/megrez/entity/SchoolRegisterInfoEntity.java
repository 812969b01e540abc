package net.ralrivel.project.megrez.entity;

import net.ralrivel.project.megrezlib.entity.CommonEntity;

public class SchoolRegisterInfoEntity extends CommonEntity {
    private static final long serialVersionUID = 1L;

    private String realName;
    private String sex;
    private String nativePlace;
    private String cerificateName;
    private String certificateNo;
    private String levelName;
    private String fileBatchName;
    private String specialtyName;
    private String studentCertificateId;
    private String orgName;
    private String recruitBatchName;

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getCerificateName() {
        return cerificateName;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getFileBatchName() {
        return fileBatchName;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public String getStudentCertificateId() {
        return studentCertificateId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getRecruitBatchName() {
        return recruitBatchName;
    }
}
