package net.ralrivel.project.megrez.dictionary;

/**
 * 服务端环境，值与清单 meta-data "current_environment_code" 相同
 */
public enum EnvironmentEnum {
    //开发
    DEV("dev"),

    //测试
    TEST("test"),

    //预生产
    YS("ys"),

    //预生产(云)
    YSC("ysc"),

    //生产
    ZS("zs");

    private final String value;

    private EnvironmentEnum(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
