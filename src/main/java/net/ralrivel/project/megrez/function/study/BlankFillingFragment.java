/*
 * Renders a fill-in-the-blank question for answering. The stem HTML is parsed with a VarTagHandler
 * that works against an AbsoluteLayout laid over the question TextView, and its answers are passed
 * to a BlankFillingCollector built on this fragment. newInstance packs the question and the font
 * size into the arguments. onCreateView unpacks them once and caches the inflated view, so later
 * calls get the same view back.
 */
package net.ralrivel.project.megrez.function.study;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.util.HashMap;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.function.study.blank.SpanMovementMethod;
import net.ralrivel.project.megrez.function.study.blank.VarTagHandler;
import net.ralrivel.project.megrezlib.widget.CachingHtmlImageGetter;

import org.apache.commons.lang.StringUtils;

public class BlankFillingFragment extends WorkDoBaseFragment {

    private View rootView;
    private Activity activity;
    private TextView questionView;
    private AbsoluteLayout contentContainer;
    PaperQuestionEntity question;

    /**
     * Integer-keyed answer texts; it is package-private, so classes in this package can reach it.
     */
    HashMap<Integer, String> answerMap = new HashMap<Integer, String>();

    public static BlankFillingFragment newInstance(PaperQuestionEntity paperQuestionEntity, float fontSize) {

        BlankFillingFragment blankFillingFragment = new BlankFillingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paperQuestionEntity", paperQuestionEntity);
        bundle.putFloat("fontSize", fontSize);
        blankFillingFragment.setArguments(bundle);

        return blankFillingFragment;
    }

    @Override
    public void setTextSize2(float fontSize2) {
        // Dereferences questionView, so call it only after onCreateView has inflated the layout.
        questionView.setTextSize(fontSize2);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no container no UI is built and rootView stays null, so a later call that does have
        // a container still inflates.
        if (container == null) {
            return null;
        }
        // The cached view is returned as it is: the arguments are not read again and the stem is
        // not parsed again, so its blank views are not created a second time.
        if (rootView != null) {
            return rootView;
        } else {

            rootView = inflater.inflate(R.layout.work_blank_filling_question_fragment, null);
            contentContainer = (AbsoluteLayout) rootView.findViewById(R.id.work_do_blank_filling_container);
            questionView = (TextView) rootView.findViewById(R.id.work_do_blank_filling_question);
            question = (PaperQuestionEntity) getArguments().getSerializable("paperQuestionEntity");
            
            float fontSize = getArguments().getFloat("fontSize");

            CachingHtmlImageGetter cachingHtmlImageGetter = new CachingHtmlImageGetter(getActivity());
            cachingHtmlImageGetter.setTextView(questionView);
            // 题干的标签处理器，作答回调交给BlankFillingCollector
            VarTagHandler tagHandler = new VarTagHandler(activity, contentContainer, questionView);
            tagHandler.setListener(new BlankFillingCollector(this));
            if (!StringUtils.isEmpty(question.getName())) {
                // 去掉p段落标签以及头尾空格
                String qc = question.getName().replace("<p>", "").replace("</p>", "").trim();
                questionView.setTextSize(fontSize);
                // The stem goes through Html.fromHtml inside an html/body wrapper; the caching
                // getter loads images into questionView, and tagHandler receives the custom tags.
                Spanned content = Html.fromHtml("<html><head><body>" + qc + "</body></head></html>", cachingHtmlImageGetter, tagHandler);
                questionView.setText(content);
                questionView.setClickable(true);
                // Together with setClickable, this hands the view's touch handling to
                // SpanMovementMethod so taps on spans in the stem are processed.
                questionView.setMovementMethod(SpanMovementMethod.getInstance());
            } else {
                // A question with an empty name shows no stem at all.
                questionView.setVisibility(View.GONE);
            }

        }
        return rootView;
    }

}
