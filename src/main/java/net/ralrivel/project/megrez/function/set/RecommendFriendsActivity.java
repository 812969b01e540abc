/*
 * Activity that only inflates its recommend-friends layout; it sets no title, header or listeners
 * of its own.
 */
package net.ralrivel.project.megrez.function.set;

import android.os.Bundle;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrez.base.SubFragmentActivity;

public class RecommendFriendsActivity extends SubFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_recommend_friends);
    }
}
