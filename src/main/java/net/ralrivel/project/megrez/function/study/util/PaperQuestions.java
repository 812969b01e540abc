/*
 * Static helpers for answered paper questions. They turn option ids in an answer into letter
 * labels by the option's position in its list, group questions by type name with composite
 * subquestions flattened in, judge choice and fill-in answers, and build a list of questions to
 * review. No state is shared between calls.
 */
package net.ralrivel.project.megrez.function.study.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.OtsAnswerPair;
import net.ralrivel.project.megrez.entity.OtsPaperQuestionAnswer;
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.global.OptionLabels;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class PaperQuestions {

     /**
      * @Description: 将单项选择答案的选中id转换成字母
      */
    public static String singleAnswerToLetters(OtsPaperQuestionAnswer answer, List<PaperOptionEntity> options){
        StringBuilder builder=new StringBuilder();
        if (answer != null) {
            String checkedId = answer.getId();
            // The letter comes from the option's index, not its id. If checkedId matches the
            // option at index 2, LETTERS[2] is appended. options must be non-null even when answer
            // is null is not required, since the loop only runs when answer is non-null. Duplicate
            // option numbers would append more than one letter.
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getNumber().equals(checkedId)) {
                    builder.append(OptionLabels.LETTERS[i]);
                }
            }
        }
        return builder.toString();
    }

     /**
      * @Description: 按照题型分组
      */
    public static LinkedHashMap<String, List<PaperQuestionEntity>> groupByQuestionType(List<PaperQuestionEntity> questions){

        LinkedHashMap<String, List<PaperQuestionEntity>>  group=new LinkedHashMap<>();
        // A null or empty input gives an empty map, never null.
        if (questions == null || questions.size() <= 0) {
            return group;
        }
        for (int i = 0; i < questions.size(); i++) {
            PaperQuestionEntity question = questions.get(i);
            String type = question.getQuestionTypeName();
            // The subquestions of a composite are filed under the composite's own type name, not
            // their own, and the composite itself is not added. LinkedHashMap keeps types in the
            // order they first appear. getsubquestionList must not return null here.
            if (question.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {//复合题的处理
                List<PaperQuestionEntity> list = question.getsubquestionList();
                for (int k = 0; k < list.size(); k++) {
                    List<PaperQuestionEntity> lt;
                    if (group.containsKey(type)) {
                        lt = group.get(type);
                    } else {
                        lt = new ArrayList<PaperQuestionEntity>();
                        group.put(type, lt);
                    }
                    lt.add(list.get(k));
                }
            } else {
                List<PaperQuestionEntity> list;
                if (group.containsKey(type)) {
                    list = group.get(type);
                } else {
                    list = new ArrayList<PaperQuestionEntity>();
                    group.put(type, list);
                }
                list.add(question);
            }
        }
        return group;
    }

     /**
      * @Description: 返回判断题是否选对的
      */
    public static boolean isAllOptionsCorrect(PaperQuestionEntity question){
        boolean isRight = true;
        for (int k = 0; k < question.getOptions().size(); k++) {
            PaperOptionEntity poe = question.getOptions().get(k);//每一个选项
            if (StringUtils2.isBlank(question.getSolution())) {//判断题答案没有
                isRight = false;
            } else {
                // This is a substring test on the solution string, so the letter order in the
                // solution does not matter.
                if (question.getSolution().contains(OptionLabels.LETTERS[k])) {
                    if (!poe.isChecked()) {//判断选项里包含正确答案且没有勾选，就错了
                        isRight = false;
                    }
                } else {
                    if (poe.isChecked()) {//判断选项里包含非正确答案且有勾选，就错
                        isRight = false;
                    }
                }
            }
        }
        return isRight;
    }



     /**
      * @Description: 将多项选择答案的选中的id集合转换成字符, 例如：ABD
      */

    public static String multiAnswerToLetters(OtsPaperQuestionAnswer answer, List<PaperOptionEntity> options){
        StringBuilder builder=new StringBuilder();
        if (answer != null) {
            // getIdList must be non-null whenever answer is non-null. Letters come out in option
            // order, not id order. Ids matching options 3 and 0 give the first option's letter and
            // then the fourth's.
            List<String> checkedId = answer.getIdList();
            for (int i = 0; i < options.size(); i++) {
                if (checkedId.contains(options.get(i).getNumber())) {
                    builder.append(OptionLabels.LETTERS[i]);
                }
            }

        }

        return builder.toString();
    }

     /**
      * @Description: 过滤出错误的题
      */
    
    public static ArrayList<PaperQuestionEntity> filterWrongQuestions(List<PaperQuestionEntity> questions){
        ArrayList<PaperQuestionEntity> list=new ArrayList<>();
        int len = questions.size();
        for (int i = 0; i < len; i++) {
            PaperQuestionEntity question = questions.get(i);
            // Selection, judgement and fill-in questions are kept only when isRight is false.
            // Essay questions are always kept. Composites are rebuilt with only their wrong
            // subquestions. Any other type is dropped.
            if (question.getQuestionType() == QuestionTypeEnum.SingleSelection.getValue()
                    || question.getQuestionType() == QuestionTypeEnum.MultiSelection.getValue()
                    || question.getQuestionType() == QuestionTypeEnum.Judgement.getValue()
                    || question.getQuestionType() == QuestionTypeEnum.BlankFilling.getValue()
                    ) {
                if (!question.isRight()) {//选择题、判断题、填空题只要错了
                    list.add(question);
                }
            }else if(question.getQuestionType() == QuestionTypeEnum.EssayQuestion.getValue()){
                list.add(question);
            } else if (question.getQuestionType() == QuestionTypeEnum.Composite.getValue()) {
                List<PaperQuestionEntity> filteredChildren=new ArrayList();
                int k = question.getsubquestionList().size();
                for (int m = 0; m < k; m++) {
                    PaperQuestionEntity child = question.getsubquestionList().get(m);
                    if (!child.isRight()) {
                        filteredChildren.add(child);
                    }
                }
                if(filteredChildren.size()>0) {//复合题只保留答错的子题
                    // A new entity is built so the input composite keeps its full subquestion
                    // list. isRight is copied from the parent, so it can be true even though wrong
                    // subquestions are attached.
                    PaperQuestionEntity paperQuestionEntity=new PaperQuestionEntity();
                    paperQuestionEntity.setIsRight(question.isRight());
                    paperQuestionEntity.setOptions(question.getOptions());
                    paperQuestionEntity.setIndex(question.getIndex());
                    paperQuestionEntity.setScore(question.getScore());
                    paperQuestionEntity.setName(question.getName());
                    paperQuestionEntity.setNumber(question.getNumber());
                    paperQuestionEntity.setQuestionType(question.getQuestionType());
                    paperQuestionEntity.setParentIndex(question.getParentIndex());
                    paperQuestionEntity.setParse(question.getParse());
                    paperQuestionEntity.setQuestionId(question.getQuestionId());
                    paperQuestionEntity.setQuestionType(question.getQuestionType());
                    paperQuestionEntity.setQuestionTypeName(question.getQuestionTypeName());
                    paperQuestionEntity.setSolution(question.getSolution());
                    paperQuestionEntity.setUserShortAnswer(question.getUserShortAnswer());
                    paperQuestionEntity.setsubquestionList(filteredChildren);
                    list.add(paperQuestionEntity);
                }

            }
        }
        return list;
    }




     /**
      * @Description: 判断填空题的答案是否正确
      */

    public static boolean isBlankFillingCorrect(PaperQuestionEntity question){
        // Returns false when the user gave no blank answers. Otherwise each user entry is matched
        // to the standard pair whose id equals the key as a string (key 2 matches id "2"), and its
        // value must be one of that pair's accepted contents. A user entry with no matching pair
        // passes, and blanks missing from the user map are not checked. standardAnswer must be
        // non-null when userAnswer has entries.
        boolean isRight = false;
        Map<Integer, String> userAnswer = question.getUserBlankFillingAnswer();
        List<OtsAnswerPair> standardAnswer = question.getAnswerPairList();
        if (userAnswer != null && !userAnswer.isEmpty()) {
            isRight = true;
            Set<Map.Entry<Integer, String>> entrySet = userAnswer.entrySet();
            for (Map.Entry<Integer, String> entry : entrySet) {
                for (OtsAnswerPair entityone : standardAnswer) {
                    if (entityone.getId().equals(String.valueOf(entry.getKey()))) {
                        if (!entityone.getContentList().contains(entry.getValue())) {
                            isRight = false;
                            // The break leaves only the inner loop, but isRight stays false, so
                            // the result is already decided.
                            break;
                        }
                    }
                }
            }
        }
        return isRight;
    }




}
