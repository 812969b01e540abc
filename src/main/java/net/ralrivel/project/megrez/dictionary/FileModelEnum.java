/*
 * Pairs each picture purpose, header image or notice picture, with a numeric code and a label;
 * only the label has a getter.
 */
package net.ralrivel.project.megrez.dictionary;

public enum FileModelEnum {
    //头像图片
    HeaderImage(1,"header"),

    //通知公告添加图片
    Notice(2,"notice");

    private final int value;

    private final String label;

    private FileModelEnum(int value,String label){
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
