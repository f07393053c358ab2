/*
 * Unit tests, run through AppTestBase with Robolectric, that pin down what the helper classes
 * promise by calling each helper directly and asserting its results: sorting a list by a named
 * getter, checking the code field of JSON replies, taking a first letter, keeping timers by tag,
 * colouring a countdown view, and finishing activities from a stack. Each test builds its own
 * inputs, except the timer-manager test, which uses the shared singleton and ends by removing all
 * its timers.
 */
package com.example.administrator.alarmpanel.utils;

import android.app.Activity;
import android.app.ListActivity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.base.ActivityTaskManager;
import com.example.administrator.alarmpanel.utils.Timer.QuTimer;
import com.example.administrator.alarmpanel.utils.Timer.QuTimerManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules the helpers promise. */
public class HelperRulesTest extends AppTestBase {

    /**
     * Bean whose getN getter is what the sort tests reach through the field name "n", and which
     * names() reads back to render a list as "[a, b, c]".
     */
    public static class Item {
        private final String n;

        Item(String n) {
            this.n = n;
        }

        public String getN() {
            return n;
        }
    }

    @Test
    public void listSortUtilOrdersByTypeAndDirection() {
        // Numeric order puts 9 before 10, while the text order checked below puts "10" before "2",
        // because '1' sorts before '2'.
        List<Item> list = items("9", "10", "2");
        ListSortUtil.getInstance().sort(list, "n", "asc", ListSortUtil.INT_TYPE);
        assertEquals("[2, 9, 10]", names(list));
        ListSortUtil.getInstance().sort(list, "n", "desc", ListSortUtil.INT_TYPE);
        assertEquals("[10, 9, 2]", names(list));
        // Text order, the three-argument default: "10" before "2".
        ListSortUtil.getInstance().sort(list, "n", null);
        assertEquals("[10, 2, 9]", names(list));
        // An unknown type keeps the order.
        ListSortUtil.getInstance().sort(list, "n", "desc", "date");
        assertEquals("[10, 2, 9]", names(list));
        // If sort returns instead of throwing, the AssertionError is raised; it is an Error and
        // not a RuntimeException, so the catch does not swallow it and the test fails.
        try {
            ListSortUtil.getInstance().sort(list, "missing", "asc", ListSortUtil.INT_TYPE);
            throw new AssertionError("a missing getter must abort the sort");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void jsonUtilCodeChecks() throws Exception {
        // A numeric 0 and the string "0" both count as success for isOKResJsonT; a missing code or
        // a null object counts as failure.
        assertTrue(JsonUtil.isOKResJsonT(new JSONObject("{\"code\":0}")));
        assertTrue(JsonUtil.isOKResJsonT(new JSONObject("{\"code\":\"0\"}")));
        assertFalse(JsonUtil.isOKResJsonT(new JSONObject("{\"code\":1}")));
        assertFalse(JsonUtil.isOKResJsonT(new JSONObject("{}")));
        assertFalse(JsonUtil.isOKResJsonT(null));
        // isOKResJson takes the opposite default, where code 1 passes and 0 fails; the
        // two-argument form compares against the code it is given, and a null object fails.
        assertTrue(JsonUtil.isOKResJson(new JSONObject("{\"code\":1}")));
        assertFalse(JsonUtil.isOKResJson(new JSONObject("{\"code\":0}")));
        assertTrue(JsonUtil.isOKResJson("2", new JSONObject("{\"code\":2}")));
        assertFalse(JsonUtil.isOKResJson("2", null));
    }

    @Test
    public void pinyinFirstLetter() {
        assertEquals("A", PinyinUtils.getFirstLetter("abc"));
        assertEquals("Z", PinyinUtils.getFirstLetter("Zed"));
        // Text that does not start with a Latin letter, an empty string and null are all expected
        // to give the same fixed fallback text instead of a letter.
        assertEquals("开通", PinyinUtils.getFirstLetter("张三"));
        assertEquals("开通", PinyinUtils.getFirstLetter(""));
        assertEquals("开通", PinyinUtils.getFirstLetter(null));
    }

    @Test
    public void quTimerManagerKeepsOneTimerPerTag() {
        QuTimerManager m = QuTimerManager.getInstance();
        QuTimer a = m.obtainTimer("code-a");
        // A second request for the same tag returns the existing timer even with other durations,
        // so the later arguments do not replace it.
        assertSame(a, m.obtainTimer("code-a", 5000, 500));
        assertNotSame(a, m.obtainTimer("code-b"));
        assertTrue(m.removeTimerByTag("code-a"));
        assertFalse(m.removeTimerByTag("code-a"));
        // Once removed, the tag gets a new timer.
        assertNotSame(a, m.obtainTimer("code-a"));
        // Clears the shared singleton so later tests start empty, after which neither tag has
        // anything to remove.
        m.removeAllTimers();
        assertFalse(m.removeTimerByTag("code-a"));
        assertFalse(m.removeTimerByTag("code-b"));
    }

    @Test
    public void quTimerAppliesOpaqueColours() {
        TextView v = new TextView(RuntimeEnvironment.getApplication());
        QuTimer t = new QuTimer(60000, 1000);
        // The four colours are distinct so each assertion shows which one was applied: the last
        // two while counting, the first two after finishing.
        t.bindView(v, null, null, null, Color.BLUE, Color.YELLOW, Color.GRAY, Color.LTGRAY);
        t.startTimer();
        assertFalse(v.isClickable());
        assertEquals(Color.GRAY, v.getCurrentTextColor());
        assertEquals(Color.LTGRAY, ((ColorDrawable) v.getBackground()).getColor());
        // Finishing restores the fixed label, the first two colours, and a clickable state for
        // another request.
        t.finishTimer();
        assertEquals("重新获取", v.getText().toString());
        assertEquals(Color.BLUE, v.getCurrentTextColor());
        assertEquals(Color.YELLOW, ((ColorDrawable) v.getBackground()).getColor());
    }

    @Test
    public void activityTaskManagerForgetsWhatItFinishes() {
        ActivityTaskManager m = new ActivityTaskManager();
        Activity a = Robolectric.buildActivity(Activity.class).get();
        Activity x = Robolectric.buildActivity(ListActivity.class).get();
        Activity y = Robolectric.buildActivity(ListActivity.class).get();
        m.pushActivity(a);
        m.pushActivity(x);
        m.pushActivity(y);
        // Push order is stack order, so finishing the current activity takes Y, the last pushed,
        // and X becomes current.
        m.finishCurrentActivity();
        assertTrue(y.isFinishing());
        assertSame(x, m.getCurrentActivity());
        // X is a ListActivity, a subclass of Activity, yet it is finished, so the search is
        // expected to stop only at an exact class match, which is A.
        m.finishActivitiesUntilCls(Activity.class);
        assertTrue(x.isFinishing());
        assertSame(a, m.getCurrentActivity());

        // between A and B: [A, X, Y, B, Z] keeps A and Z
        Activity b = Robolectric.buildActivity(OtherActivity.class).get();
        Activity z = Robolectric.buildActivity(Activity.class).get();
        x = Robolectric.buildActivity(ListActivity.class).get();
        y = Robolectric.buildActivity(ListActivity.class).get();
        for (Activity each : Arrays.asList(x, y, b, z)) m.pushActivity(each);
        // A is the first entry of exactly Activity and B the OtherActivity; X, Y and B are
        // finished and dropped, while A and Z above B stay.
        m.finishPoints(Activity.class, OtherActivity.class);
        assertEquals(Arrays.asList(a, z), m.getmActivities());
        assertTrue(x.isFinishing() && y.isFinishing() && b.isFinishing());
        // Finishing all leaves the manager empty and finishes the two that were left.
        m.finishAllActivities();
        assertEquals(0, m.size());
        assertTrue(a.isFinishing() && z.isFinishing());
    }

    public static class OtherActivity extends Activity {
    }

    private static List<Item> items(String... ns) {
        return Arrays.stream(ns).map(Item::new).collect(Collectors.toList());
    }

    private static String names(List<Item> list) {
        return list.stream().map(Item::getN).collect(Collectors.toList()).toString();
    }
}
