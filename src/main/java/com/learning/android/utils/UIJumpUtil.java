/*
 * Maps a category's numeric style to the screen that shows it: both overloads end in one switch
 * that passes the category id, and for some styles its name, to that screen's static launch
 * method. Styles 4 and 9 open the same article list and differ only in the boolean passed to it. A
 * style that matches no case falls to the default branch, starts nothing and reports nothing back
 * to the caller.
 */
package com.learning.android.utils;

import android.content.Context;

import com.learning.android.bean.ExercisesCategory;
import com.learning.android.ui.ArticleListActivity;
import com.learning.android.ui.CurrencyTemplateActivity;
import com.learning.android.ui.ExercisesListActivity;
import com.learning.android.ui.Learning1Activity;
import com.learning.android.ui.LearningActivity;
import com.learning.android.ui.QAActivity;
import com.learning.android.ui.TopicDetailActivity;
import com.learning.android.ui.VHFActivity;
import com.learning.android.ui.VideoListActivity;

/**
 * Opens the screen of a category by its style. The server's category data uses these numbers.
 * Other styles, including 100 (the tutor root, shown by the tutor tab), open nothing.
 */
public class UIJumpUtil {

    /**
     * These values are compared against category.getStyle() in the switch below, so changing one
     * changes which server style reaches which screen.
     */
    public static final int STYLE_LEARNING = 1;
    public static final int STYLE_LEARNING1 = 2;
    public static final int STYLE_TEMPLATE = 3;
    public static final int STYLE_ARTICLE = 4;
    public static final int STYLE_VIDEO = 5;
    public static final int STYLE_QA = 6;
    public static final int STYLE_VHF = 7;
    public static final int STYLE_EXERCISES = 8;
    public static final int STYLE_ARTICLE_TUTOR = 9;
    public static final int STYLE_TOPIC_DETAIL = 10;

    /**
     * Delegates with a null tag, so an exercises category opened this way reaches its list with no
     * tag.
     */
    public static void jump(Context context, ExercisesCategory category) {
        jump(context, category, null);
    }

    /**
     * tag reaches only the exercises list, the one screen that takes it.
     */
    public static void jump(Context context, ExercisesCategory category, String tag) {
        // category must not be null: getId() is read before the switch, so even a category whose
        // style matches nothing is dereferenced here.
        String id = category.getId();
        switch (category.getStyle()) {
            case STYLE_LEARNING:
                LearningActivity.launch(context, id);
                break;
            case STYLE_LEARNING1:
                Learning1Activity.launch(context, id);
                break;
            case STYLE_TEMPLATE:
                CurrencyTemplateActivity.launch(context, id);
                break;
            // Style 4 and style 9 share ArticleListActivity; the third argument is false here and
            // true in the tutor case below.
            case STYLE_ARTICLE:
                ArticleListActivity.launch(context, id, false);
                break;
            case STYLE_VIDEO:
                VideoListActivity.launch(context, id);
                break;
            case STYLE_QA:
                QAActivity.launch(context, id);
                break;
            case STYLE_VHF:
                VHFActivity.launch(context, id);
                break;
            // Only this case passes tag, and only this case and topic detail pass the category's
            // name.
            case STYLE_EXERCISES:
                ExercisesListActivity.launch(context, id, category.getName(), tag);
                break;
            case STYLE_ARTICLE_TUTOR:
                ArticleListActivity.launch(context, id, true);
                break;
            case STYLE_TOPIC_DETAIL:
                TopicDetailActivity.launch(context, id, category.getName());
                break;
            // Any other style, for example 11, falls through silently.
            default:
                break;
        }
    }
}
