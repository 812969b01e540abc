package net.ralrivel.project.megrez.global;

/**
 * 试题选项的字母标号（第 i 个选项为 LETTERS[i]），试题的标准答案（solution）由这些字母组成。
 */
public class OptionLabels {

    public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
}
