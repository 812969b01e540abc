/*
 * Shows an essay question for answering: the stem in a resizable top area, an answer EditText
 * watched by AnswerTextWatcher, and a grid that lists the stem's links as attachments.
 * onCreateView renders the stem HTML, then rebuilds its text so each link becomes an
 * AttachmentSpan and each image whose source ends in .gif becomes a fixed placeholder icon. A
 * single FileContentEntity list feeds both the grid adapter and its click listener. The built view
 * is cached in rootView and returned on later calls, and a drag handle resizes the top area.
 */
package net.ralrivel.project.megrez.function.study;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.entity.FileContentEntity;
import net.ralrivel.project.megrez.entity.PaperQuestionEntity;
import net.ralrivel.project.megrez.function.study.adapter.FileContentAdapter;
import net.ralrivel.project.megrez.function.study.span.DrawableSpan;
import net.ralrivel.project.megrezlib.widget.CachingHtmlImageGetter;

public class EssayQuestionFragment extends WorkDoBaseFragment implements View.OnTouchListener {
    PaperQuestionEntity question;
    Activity activity;
    int topHeight = 0;
    int lastY = 0;
    /**
     * 答题内容输入框
     */
    public EditText answerEdit;
    private View rootView;
    /**
     * Created along with the field initialisers and registered on the answer box in onCreateView,
     * so it sees every edit made after the view is built.
     */
    private TextWatcher textWatcher = new AnswerTextWatcher(this);
    private GridView attachmentGrid;
    private ImageView touchHandle;
    private RelativeLayout topLayout;
    public TextView subjectView;

    /**
     * The question goes under the "subjectEntity" key, which is the key this fragment's
     * onCreateView reads.
     */
    public static EssayQuestionFragment newInstance(PaperQuestionEntity question, float fontSize) {
        EssayQuestionFragment essayQuestionFragment = new EssayQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("subjectEntity", question);
        args.putFloat("fontSize",fontSize);
        essayQuestionFragment.setArguments(args);
        return essayQuestionFragment;
    }

    /**
     * Only the stem is resized; the answer box and the attachment grid keep their sizes.
     */
    @Override
    public void setTextSize2(float textSize) {
        subjectView.setTextSize(textSize);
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
        View v = null;

        if (container == null) {
            return null;
        }

        // A view built earlier is returned as it is, so the link and image processing runs once
        // per fragment instance.
        if(rootView!=null){
            v = rootView;
            return v;
        }

        rootView = v = inflater.inflate(R.layout.work_do_essay_question_fragment, null);
        subjectView = (TextView) v.findViewById(R.id.work_do_short_answer_subject);
        answerEdit = (EditText) v.findViewById(R.id.work_do_short_answer_content);
        answerEdit.addTextChangedListener(textWatcher);
        attachmentGrid = (GridView) v.findViewById(R.id.work_do_short_answer_subject_gv);
        question = (PaperQuestionEntity) getArguments().getSerializable("subjectEntity");
        float fontSize = getArguments().getFloat("fontSize");
        subjectView.setTextSize(fontSize);
        CachingHtmlImageGetter imageGetter = new CachingHtmlImageGetter(getActivity());
        imageGetter.setTextView(subjectView);

        subjectView.setText(Html.fromHtml("<html><head><body>" + question.getName().trim() + "</body></head></html>", imageGetter, null));
        /*使超链接可以进行点击*/
        subjectView.setMovementMethod(LinkMovementMethod.getInstance());
        // Setting a movement method first makes the TextView hold its text as a Spannable, which
        // the branch below needs; if the text is not a Spannable, the stem keeps its rendered
        // spans and the grid gets no adapter.
        CharSequence text = subjectView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable)subjectView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The copy keeps the rendered characters, and after clearSpans only the spans set in
            // the loops below remain on it.
            SpannableStringBuilder style=new SpannableStringBuilder(text);
            style.clearSpans();//should clear old spans
            List<FileContentEntity> files=new ArrayList<>();
            // Each link becomes one attachment whose name is the linked text and whose path is the
            // link target, so a stem with two links yields two grid entries and two clickable
            // attachment spans.
            for(URLSpan url:urls){
                FileContentEntity file=new FileContentEntity();
                int start = sp.getSpanStart(url);
                int end2 = sp.getSpanEnd(url);
                file.setName(sp.subSequence(start,end2).toString());
                file.setPath(url.getURL());
                AttachmentSpan attachmentSpan=new AttachmentSpan(this,url.getURL(),sp.subSequence(start,end2).toString());
                style.setSpan(attachmentSpan,start, end2,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                files.add(file);
            }
            ImageSpan[] images = sp.getSpans(0, end, ImageSpan.class);
            if(images!=null&&images.length>0) {
                for (ImageSpan image : images) {
                    String gif = ".gif";
                    // Only sources ending in lowercase .gif are swapped for the default file icon,
                    // which is drawn at 50 by 50 pixels.
                    if (image.getSource().endsWith(gif)) {
                        int start = sp.getSpanStart(image);
                        int end2 = sp.getSpanEnd(image);
                        Drawable drawable = getResources().getDrawable(R.mipmap.file_default);
                        drawable.setBounds(0, 0, 50, 50);
                        style.setSpan(
                                new DrawableSpan(drawable), start, end2,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
            }
            subjectView.setText(style);
            FileContentAdapter adapter=new FileContentAdapter(files,getActivity());
            // The adapter and its click listener share one list instance.
            adapter.setListener(new AttachmentClickListener(this,files));
            attachmentGrid.setAdapter(adapter);
        }
        topLayout = (RelativeLayout) v.findViewById(R.id.layout_top);
        touchHandle = (ImageView) v.findViewById(R.id.iv_touch);
        touchHandle.setOnTouchListener(this);
        return rootView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                topHeight = topLayout.getHeight();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final int y = (int) event.getRawY();
                // Example: top area 300, handle 40, root 1000, and the finger moves from 500 to
                // 560; the new height 360 is in range, so it is applied and lastY becomes 560,
                // while a move past the root height is subtracted back.
                topHeight += y - lastY;
                if (topHeight > touchHandle.getHeight() && topHeight < rootView.getHeight()) {
                    topLayout.getLayoutParams().height = topHeight;
                    lastY = y;
                } else {
                    topHeight -= y - lastY;
                }
                // Layout is requested on every move, whether or not the new height was accepted.
                rootView.requestLayout();
            default:
                break;
        }
        // Consuming the press keeps the rest of the drag's events coming to the handle.
        return true;
    }
}
