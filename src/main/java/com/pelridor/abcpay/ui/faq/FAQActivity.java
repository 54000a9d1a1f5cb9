/*
 * Shows an FAQ screen as a nested expandable list: group titles, then each group's questions, then
 * each question's answer. onCreate styles the toolbar using a value stored with Hawk. It then
 * creates a FaqPresenter and asks it for the FAQ list. Results come back through the FaqMvp
 * callbacks: showFaqs, onError and onLoadError, where the latter two only hide the progress bar.
 * showFaqs flattens the model into titles, questionGroups and childMaps, one entry per group in
 * the same order, and hands them to JThirdLevelAdapter.
 */
package com.pelridor.abcpay.ui.faq;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridor.abcpay.R;
import com.pelridor.abcpay.base.base_ui.BaseActivity;
import com.pelridor.abcpay.model.local.FAQModel;
import com.pelridor.abcpay.utils.progress_utils.ProgressUtils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FAQActivity extends BaseActivity implements FaqMvp{
    FaqPresenter presenter;
    ProgressBar progressBar;
    String userType;
    Toolbar toolbar;
    TextView toolbarTitle;
    ConstraintLayout rootLayout;
    ExpandableListView expandableListView;
    /**
     * Scratch arrays rebuilt in showFaqs; after its loop, titles holds every group title in order.
     */
    String[] questions,answers,titles,answerArray,answerBuffer;
    /**
     * One array of question texts appended per group, in the same order as titles.
     */
    List<String[]> questionGroups = new ArrayList<String[]>();


    /**
     * Question-to-answer map of the group being built. Insertion order keeps its values lined up
     * with the group's questions.
     */
    LinkedHashMap<String, String[]> questionMap= new LinkedHashMap<String, String[]>();
    /**
     * One map appended per group, alongside questionGroups.
     */
    List<LinkedHashMap<String, String[]>> childMaps = new ArrayList<LinkedHashMap<String, String[]>>();
    private ArrayList<String> answerList;
    private ArrayList<String> titleList;
    /**
     * Answers of the current group, collected one by one and cleared per group.
     */
    private ArrayList<String> tempAnswers;
    private ArrayList<String> questionList;
    private ArrayList<FAQModel.FAQData.Faq> faqs;

    private void fetchFaqs(){
        presenter.getFAqlist();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    private void hideLoadingOnError(int limit) {
        setLoading(false);
    }

    /**
     * Must run before fetchFaqs, which calls the presenter.
     */
    public void initPresenter() {
        presenter = new FaqPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void onLoadError(int limit) {
        hideLoadingOnError(limit);
    }


    /**
     * Only switches between GONE and VISIBLE; a bar left INVISIBLE is not changed.
     */
    @Override
    public void setLoading(boolean show) {
        if (show) {
            if (progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
        } else {
            if (progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String msg) {
        setLoading(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value Hawk stores under this key, or empty if none, picks the action bar colour.
        // "agent" in any case gets one colour; anything else, including no stored value, gets the
        // other.
        String type = Hawk.get("logininroloe123", "");
        ProgressUtils progressUtils = new ProgressUtils(this);

        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.tvtoolbar);
        rootLayout = findViewById(R.id.main_content);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        if ("agent".equalsIgnoreCase(type)) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F9A602")));

        } else {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2FC3FF")));


        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        toolbarTitle.setTextColor(Color.parseColor("#ffffff"));
        toolbarTitle.setText(getString(R.string.faq));

        // progressBar is set before fetchFaqs runs, since the error callbacks call setLoading on
        // it.
        progressBar = findViewById(R.id.progressBar);
        userType = Hawk.get("logininroloe123", "");

        // Same stored value read again; only for "agent" is the root background set to white.
        if(userType.equalsIgnoreCase("agent")) {
            rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        initPresenter();

        fetchFaqs();


    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home/up arrow enabled in onCreate acts as back; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;


            default:


                return super.onOptionsItemSelected(item);
        }

    }


    @Override
    public void showFaqs(FAQModel faqModel){

        // Missing or empty data ends in onError, which only hides the progress bar.
        if (faqModel.getData() == null || faqModel.getData().size() == 0) {

            onError("No Data");
        } else {


            if (faqModel.getData() != null || faqModel.getData().size() != 0) {

                faqs  = new ArrayList<>();
                List<String>testS  = new ArrayList<>();
                questionList  = new ArrayList<>();
                answerList  = new ArrayList<>();
                tempAnswers  = new ArrayList<>();
                titleList  = new ArrayList<>();

                // Each pass handles one FAQ group: its title, its questions and answers, and one
                // question-to-answer map.
                for (int i = 0; i < faqModel.getData().size(); i++) {
                    questionMap= new LinkedHashMap<String, String[]>();
                    titles = new String[faqModel.getData().size()];
                    titles[i] = faqModel.getData().get(i).getTitleMm();




                    // titles is rebuilt from titleList on each pass, so after the last group it
                    // lists every title in order.
                    titleList.add(faqModel.getData().get(i).getTitleMm());
                    titles = new String[titleList.size()];
                    titles = titleList.toArray(titles);

                    faqs.addAll(faqModel.getData().get(i).getFaq());
                    questions = new String[0];
                    answers = new String[0];

                    // Fills questionList and answerList with this group's items. Afterwards
                    // questions and answers hold exactly those items in order, or stay empty if
                    // the group has none.
                    for (int a =0; a<faqModel.getData().get(i).getFaq().size(); a++) {
                        questions = new String[faqModel.getData().get(i).getFaq().size()];
                        questions[a] = faqModel.getData().get(i).getFaq().get(a).getQuestion_mm();

                        questionList.add(faqModel.getData().get(i).getFaq().get(a).getQuestion_mm());
                        questions = new String[questionList.size()];
                        questions = questionList.toArray(questions);

                        answers = new String[faqModel.getData().get(i).getFaq().size()];
                       answers[a] = faqModel.getData().get(i).getFaq().get(a).getAnswerMm();

                       answerList.add(faqModel.getData().get(i).getFaq().get(a).getAnswerMm());
                       answers = new String[answerList.size()];
                       answers = answerList.toArray(answers);
                    }
                    questionGroups.add(questions);


                    // Maps each question to a one-element array holding its own answer. Example:
                    // with questions {Q1,Q2} and answers {A1,A2}, at b = 1 tempAnswers is [A1,A2].
                    // Each answerArray slot then gets tempAnswers.get(1) = A2, so Q2 maps to {A2}.
                    // A repeated question text keeps a single entry, with the later answer.
                    if(questions!=null) {
                        for (int b = 0; b < questions.length; b++) {


                            String temp = answers[b];
                            answerBuffer = new String[1];


                            tempAnswers.add(temp);


                            answerArray = new String[tempAnswers.size()];
                            for (int c = 0;  c< tempAnswers.size();  c++){


                                answerArray[c] = tempAnswers.get(b);
                                answerBuffer = new String[1];

                                answerBuffer[0] = answerArray[0];
                            }


                            questionMap.put(questions[b], answerBuffer);
                        }

                        childMaps.add(questionMap);
                    }

                    // Clearing per group makes the next group's lists start empty, so index b
                    // again matches that group's answers.
                    questionList.clear();
                    answerList.clear();
                    tempAnswers.clear();
                    }
                expandableListView =(ExpandableListView)findViewById(R.id.expandableListView);
                // Titles become the top rows, each expanding to its questions, and each question
                // to its answer.
                final JThirdLevelAdapter adapter = new JThirdLevelAdapter(FAQActivity.this, titles, questionGroups,childMaps);

            expandableListView.setAdapter(adapter);

            // Keep only one group expanded at a time
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // Starts at -1, so there is no earlier group on the first expand. Example: expand
                // 0, then 2: group 0 collapses and 2 becomes the last one. Expanding 2 again
                // collapses nothing.
                int lastExpandedGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {
                    if (groupPosition != lastExpandedGroup) {
                        expandableListView.collapseGroup(lastExpandedGroup);
                    }
                    lastExpandedGroup = groupPosition;
                }
            });
            }











        }

    }



}
