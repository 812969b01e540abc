package net.ralrivel.project.megrez.dictionary;

public enum ProfessionalEnum {
    Computer(1, "计算机/互联网/通信/电子"),

    Finance(2, "会计/金融/银行/保险"),

    Trade(3, "贸易/消费/制造/营运"),

    Medical(4, "制药/医疗"),

    Media(5, "广告/媒体"),

    RealEstate(6, "房地产/建筑"),

    Education(7, "专业服务/教育/培训"),

    Service(8, "服务业"),

    Logistics(9, "物流/运输"),

    Energy(10, "能源/原材料"),

    Government(11, "政府/非盈利机构/其他");

    private final int code;

    private final String label;

    private ProfessionalEnum(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * 按code查找，没有对应项时返回null.
     */
    public static ProfessionalEnum parse(int code) {
        for (ProfessionalEnum item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return null;
    }
}
