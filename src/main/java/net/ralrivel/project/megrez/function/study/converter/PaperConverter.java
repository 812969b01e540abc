/*
 * Turns a paper into one flat list of question entities. It walks each section's question list and
 * maps each answer-mode code to a question type. Choice and judgement questions get options and
 * letter solutions. Composite questions get a list of sub-questions and their own position as
 * parentIndex. Blank-filling questions get answer pairs. A question whose mode matches none of
 * these is counted but not added.
 */
package net.ralrivel.project.megrez.function.study.converter;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.dictionary.QuestionTypeEnum;
import net.ralrivel.project.megrez.entity.OtsAnswerArea;
import net.ralrivel.project.megrez.entity.OtsOptionChoice;
import net.ralrivel.project.megrez.entity.OtsPaper;
import net.ralrivel.project.megrez.entity.OtsPaperQuestion;
import net.ralrivel.project.megrez.entity.OtsPsOutputDto;
import net.ralrivel.project.megrez.entity.PaperOptionEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.function.study.util.PaperQuestions;
import net.ralrivel.project.megrezlib.util.StringUtils2;

public class PaperConverter {

    /**
     * A null answer area or an empty option list gives an empty list. Otherwise there is one
     * entity per choice, in order, with number taken from the choice id and name from its content.
     */
    private static List<PaperOptionEntity> buildOptions(OtsAnswerArea answerArea){
        List<PaperOptionEntity> options = new ArrayList<PaperOptionEntity>();

        if(answerArea != null){
            List<OtsOptionChoice> optionChoices = answerArea.getOptionList();
            if((optionChoices != null) && (!optionChoices.isEmpty())){
                for(OtsOptionChoice otsOptionChoice : optionChoices){
                    PaperOptionEntity option = new PaperOptionEntity();
                    option.setNumber(otsOptionChoice.getId());
                    option.setName(otsOptionChoice.getContent());
                    options.add(option);
                }
            }
        }

        return options;
    }

    /**
     * A paper with no sections returns an empty list, not null.
     */
    public static List<PaperQuestionEntity> buildQuestions(OtsPaper otsPaper){
        List<PaperQuestionEntity> questions = new ArrayList<PaperQuestionEntity>();
        List<OtsPsOutputDto> psOutputDtoList = otsPaper.getPsOutputDto();

        if((psOutputDtoList == null) || (psOutputDtoList.isEmpty())){
            return questions;
        }

        // Counts every question visited, added or not, across all sections. So a composite's
        // parentIndex equals its list position only when every earlier question had a known mode.
        int index = 0;

        for(OtsPsOutputDto otsPsOutputDto : psOutputDtoList){
            List<OtsPaperQuestion> paperQuestionList = otsPsOutputDto.getPaperQuestionList();
            // Sections with no questions are skipped and do not advance index.
            if((paperQuestionList == null) || (paperQuestionList.isEmpty())){
                continue;
            }

            for(OtsPaperQuestion otsPaperQuestion : paperQuestionList){
                if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.SingleSelection.getCode())){
                    // Questions that are not composite get parentIndex -1.
                    questions.add(buildQuestion(otsPaperQuestion, QuestionTypeEnum.SingleSelection.getValue(), -1));
                }
                else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.MultiSelection.getCode())){
                    questions.add(buildQuestion(otsPaperQuestion, QuestionTypeEnum.MultiSelection.getValue(), -1));
                }
                else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.Judgement.getCode())){
                    questions.add(buildQuestion(otsPaperQuestion, QuestionTypeEnum.Judgement.getValue(), -1));
                }
                else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.Composite.getCode())){
                    questions.add(buildQuestion(otsPaperQuestion, QuestionTypeEnum.Composite.getValue(), index));
                }
                else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.EssayQuestion.getCode())){
                    questions.add(buildQuestion(otsPaperQuestion, QuestionTypeEnum.EssayQuestion.getValue(), -1));
                }
                else if(otsPaperQuestion.getAnswerMode().equals(QuestionTypeEnum.BlankFilling.getCode())){
                    questions.add(buildQuestion(otsPaperQuestion, QuestionTypeEnum.BlankFilling.getValue(), -1));
                }
                index++;
            }
        }

        return questions;
    }

    /**
     * Sets the fields shared by every type, then adds data specific to the type. index is stored
     * as parentIndex on the question and on each of its sub-questions.
     */
    private static PaperQuestionEntity buildQuestion(OtsPaperQuestion otsPaperQuetion, int type, int index){
        PaperQuestionEntity questionEntity = new PaperQuestionEntity();
        questionEntity.setQuestionId(otsPaperQuetion.getQuestionId());
        questionEntity.setScore(otsPaperQuetion.getScore());
        questionEntity.setQuestionType(type);
        questionEntity.setQuestionTypeName(otsPaperQuetion.getQuestiontypename());
        questionEntity.setNumber(otsPaperQuetion.getSequenceNumber());
        questionEntity.setName(otsPaperQuetion.getStem());
        questionEntity.setParse(otsPaperQuetion.getSolvingProcess());
        questionEntity.setParentIndex(index);

        if((type == QuestionTypeEnum.SingleSelection.getValue()) ||
           (type == QuestionTypeEnum.MultiSelection.getValue()) ||
           (type == QuestionTypeEnum.Judgement.getValue())){
            OtsAnswerArea answerArea = otsPaperQuetion.getAnswerArea();
            List<PaperOptionEntity> options = buildOptions(answerArea);
            questionEntity.setOptions(options);

            // Judgement answers use the same single-answer conversion as single choice.
            if(type == QuestionTypeEnum.SingleSelection.getValue()){
                questionEntity.setSolution(PaperQuestions.singleAnswerToLetters(otsPaperQuetion
                                                                 .getAnswer(), options));
            }
            else if(type == QuestionTypeEnum.MultiSelection.getValue()){
                questionEntity.setSolution(PaperQuestions.multiAnswerToLetters(otsPaperQuetion
                                                                .getAnswer(), options));
            }
            else if(type == QuestionTypeEnum.Judgement.getValue()){
                questionEntity.setSolution(PaperQuestions.singleAnswerToLetters(otsPaperQuetion
                                                                 .getAnswer(), options));
            }

        }
        else if(type == QuestionTypeEnum.EssayQuestion.getValue()){
            questionEntity.setParse(otsPaperQuetion.getSolvingProcess());
        }
        else if(type == QuestionTypeEnum.Composite.getValue()){
            // The sub-question list is iterated directly, so a composite must carry a non-null
            // list.
            List<OtsPaperQuestion> subQuestionList = otsPaperQuetion.getSubqustionList();

            List<PaperQuestionEntity> subQuestionEntities = new ArrayList<PaperQuestionEntity>();

            int subIndex = 0;
            for(OtsPaperQuestion otsSubQuestion : subQuestionList){
                // Sub-questions with a blank answer mode are dropped and do not advance subIndex.
                // This keeps the indexes of kept sub-questions contiguous from 0.
                if (StringUtils2.isBlank(otsSubQuestion.getAnswerMode())) {
                	continue;
                }
                PaperQuestionEntity subQuestionEntity = new PaperQuestionEntity();
                subQuestionEntity.setQuestionId(otsSubQuestion.getQuestionId());
                subQuestionEntity.setScore(otsSubQuestion.getScore());
                subQuestionEntity.setParentIndex(index);
                subQuestionEntity.setIndex(subIndex);

                // Stays -1 for any other mode. Such a sub-question is still added, but without
                // options or a solution.
                int questionType = -1;

                if(otsSubQuestion.getAnswerMode().equals(QuestionTypeEnum.SingleSelection.getCode())){
                    questionType = QuestionTypeEnum.SingleSelection.getValue();

                    List<PaperOptionEntity> options = buildOptions(otsSubQuestion.getAnswerArea());
                    subQuestionEntity.setOptions(options);
                    subQuestionEntity.setSolution(
                    		PaperQuestions.singleAnswerToLetters(otsSubQuestion.getAnswer(), options));
                }
                else if(otsSubQuestion.getAnswerMode().equals(QuestionTypeEnum.MultiSelection.getCode())){
                    questionType = QuestionTypeEnum.MultiSelection.getValue();

                    List<PaperOptionEntity> options = buildOptions(otsSubQuestion.getAnswerArea());
                    subQuestionEntity.setOptions(options);
                    subQuestionEntity.setSolution(
                    		PaperQuestions.multiAnswerToLetters(otsSubQuestion.getAnswer(), options));
                }
                else if(otsSubQuestion.getAnswerMode().equals(QuestionTypeEnum.Judgement.getCode())){
                    questionType = QuestionTypeEnum.Judgement.getValue();

                    List<PaperOptionEntity> options = buildOptions(otsSubQuestion.getAnswerArea());
                    subQuestionEntity.setOptions(options);
                    subQuestionEntity.setSolution(
                    		PaperQuestions.singleAnswerToLetters(otsSubQuestion.getAnswer(), options));
                }

                subQuestionEntity.setQuestionType(questionType);
                // The sub-question number is the numeric sequence as a string. Top-level questions
                // use getSequenceNumber directly.
                subQuestionEntity.setNumber(String.valueOf(otsSubQuestion.getSequence()));
                subQuestionEntity.setName(otsSubQuestion.getStem());
                subQuestionEntity.setParse(otsSubQuestion.getSolvingProcess());

                subQuestionEntities.add(subQuestionEntity);
                subIndex++;
            }
            questionEntity.setsubquestionList(subQuestionEntities);
        }
        else if(type == QuestionTypeEnum.BlankFilling.getValue()){
            // Blank filling keeps the answer's pair list, so the answer must be non-null for this
            // type.
            questionEntity.setAnswerPairList(otsPaperQuetion.getAnswer().getPairList());
        }

        return questionEntity;
    }

}
