/*
 * Drives the scores tab of HomeActivity in Robolectric against the test server, and the home
 * feed's match strip that leads to it. The tests open the tab, read each day page's list and the
 * screens its rows start, and page between days with the yesterday, tomorrow and today buttons.
 * They also pick a day in MatchCalendarActivity and hand its result back to the home screen. The
 * helpers share the home field, which openScoresTab or a test sets before showsDay reads views
 * from it. dayList finds a day page through MatchFragment.fragment's child fragments by their date
 * argument.
 */
package com.jallerix.sanfen.UI.match.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;
import com.jallerix.sanfen.UI.home.activity.home.HomeActivity;
import com.jallerix.sanfen.UI.match.activity.BasketballMatchActivity;
import com.jallerix.sanfen.UI.match.activity.FootballMatchActivity;
import com.jallerix.sanfen.UI.match.activity.MatchCalendarActivity;
import com.jallerix.sanfen.UI.match.activity.TennisMatchActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

/** The 比分 tab (day pages and the calendar) and the home tab's match strip that leads to it. */
public class MatchFragmentTest extends ServerTestBase {
    /**
     * Set by openScoresTab or directly by a test; showsDay looks up the pager and the date label
     * in it, so it must be set first.
     */
    private HomeActivity home;

    private void openScoresTab() {
        // The click below goes to the third view inside common_tab's first child, so index 2 ties
        // this helper to the scores tab's place in the bar.
        home = launch(HomeActivity.class, new Intent());
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.common_tab)).getChildAt(0)).getChildAt(2).performClick();
        // Runs the main-looper work queued by the click so the tab switch has happened before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The day page's list once that day's matches have arrived. */
    private RecyclerView dayList(LocalDate day, int rows) {
        String date = day.toString();
        // A one-element array lets the lambda store the found list, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // Scans all child fragments on every check; pages the pager keeps for other days are
            // skipped by their date argument, and a page without a view yet is ignored.
            for (Fragment f : MatchFragment.fragment.getChildFragmentManager().getFragments()) {
                if (f instanceof MatchListFragment && date.equals(f.getArguments().getString("date")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclver);
                }
            }
            // Done only once the list exists and holds exactly rows items, so an empty or partly
            // filled list keeps the wait going.
            return list[0] != null && list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }

    /** Lets a page change run to its end (a frame drawn after it: the pager scrolls as it draws). */
    private void showsDay(LocalDate day) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        // One second of looper time lets the page change and the work it posts run to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ViewPager settles its scroll in computeScroll, which a draw would call; calling it here
        // updates the current item without drawing a frame.
        pager.computeScroll();
        // Today's page is 5000, so a day's page is 5000 plus its distance in days: tomorrow is
        // 5001, yesterday 4999.
        int offset = (int) (day.toEpochDay() - LocalDate.now().toEpochDay());
        assertEquals(5000 + offset, pager.getCurrentItem());
        // The label starts with the zero-padded month and day in the MM月dd日 pattern.
        assertTrue(home.<TextView>findViewById(R.id.text_time).getText().toString().startsWith(day.format(DateTimeFormatter.ofPattern("MM月dd日"))));
    }

    @Test
    public void theHomeStripOpensItsMatchesAndItsMoreCardOpensTheScoresTab() {
        home = launch(HomeActivity.class, new Intent());
        RecyclerView feed = home.findViewById(R.id.recycler);
        // Waits for the feed to have more than one row and for the strip in row 0 to have items,
        // both of which come from the server.
        waitFor(() -> feed.getAdapter().getItemCount() > 1
                && row(feed, 0).<RecyclerView>findViewById(R.id.rv_horizontal).getAdapter().getItemCount() > 0);
        RecyclerView strip = row(feed, 0).findViewById(R.id.rv_horizontal);
        // Today's shown football and basketball matches, the heaviest first, then "more".
        assertEquals(5, strip.getAdapter().getItemCount());
        View first = row(strip, 0);
        assertEquals("北城联", text(first, R.id.home_team));
        assertEquals("67'", text(first, R.id.match_status));
        first.findViewById(R.id.layout_rela).performClick();
        Intent match = shadowOf(home).getNextStartedActivity();
        assertEquals(FootballMatchActivity.class.getName(), match.getComponent().getClassName());
        // match_pk carries the id of the match on that row: 3 for the first, 9 for the second.
        assertEquals(3, match.getIntExtra("match_pk", 0));
        row(strip, 1).findViewById(R.id.layout_rela).performClick();
        assertEquals(9, shadowOf(home).getNextStartedActivity().getIntExtra("match_pk", 0));

        // Position 4, after the four matches, is the more card; it starts no activity but switches
        // the home screen to the scores tab.
        row(strip, 4).findViewById(R.id.layout_rela).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // MatchFragment.fragment is a static reference, read here and in dayList; being visible
        // means the tab switch took place.
        assertTrue(MatchFragment.fragment.isVisible());
    }

    @Test
    public void theScoresTabListsADaysMatchesOpensEachSportAndStepsDayByDay() {
        openScoresTab();
        LocalDate today = LocalDate.now();
        // Today's page lists five matches; rows 0 to 2 are a football, a basketball and a tennis
        // match, in that order.
        RecyclerView list = dayList(today, 5);
        showsDay(today);
        // Each sport opens its own screen; the two arrays pair row i with the expected activity
        // and match_pk.
        Class<?>[] screens = {FootballMatchActivity.class, BasketballMatchActivity.class, TennisMatchActivity.class};
        int[] pks = {3, 9, 14};
        for (int i = 0; i < 3; i++) {
            // Here the whole row is clicked, while in the home strip the target is layout_rela.
            row(list, i).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(pks[i], opened.getIntExtra("match_pk", 0));
        }
        assertEquals("西山猎豹", text(row(list, 1), R.id.home_team));
        assertEquals("68 - 69", text(row(list, 1), R.id.score));
        // Row 1 shows its two scores joined by " - ", while row 4 shows VS in place of a score.
        assertEquals("VS", text(row(list, 4), R.id.score));

        home.findViewById(R.id.img_tomorrow).performClick();
        // showsDay comes before dayList so the new page has settled before its list is looked up.
        showsDay(today.plusDays(1));
        list = dayList(today.plusDays(1), 2);
        assertEquals("南港竞技", text(row(list, 1), R.id.home_team));

        home.findViewById(R.id.img_yesterday).performClick();
        showsDay(today);
        home.findViewById(R.id.img_yesterday).performClick();
        showsDay(today.minusDays(1));
        dayList(today.minusDays(1), 3);
        // todey brings the pager back to today's page from any day, here from yesterday.
        home.findViewById(R.id.todey).performClick();
        showsDay(today);
    }

    @Test
    public void theCalendarShowsTheMonthsCountsAndAPickedDayOpensOnTheScoresTab() {
        openScoresTab();
        // img_time starts the calendar for a result; the test launches that recorded intent itself
        // and later passes the result back.
        home.findViewById(R.id.img_time).performClick();
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        MatchCalendarActivity calendar = launch(MatchCalendarActivity.class, asked);
        LocalDate today = LocalDate.now();
        RecyclerView[] grid = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : calendar.getSupportFragmentManager().getFragments()) {
                // Of the calendar's fragments with a view, the one whose menu is visible is taken
                // as the month page being shown.
                if (f.getView() != null && f.isMenuVisible()) {
                    grid[0] = f.getView().findViewById(R.id.recyclver);
                }
            }
            return grid[0] != null && grid[0].getAdapter() != null;
        });
        // Blank cells before day 1: getDayOfWeek runs from 1 for Monday to 7 for Sunday, so % 7
        // gives Sunday 0 and Monday 1, a week that starts on Sunday; a month starting on a
        // Wednesday has 3 blanks.
        int blanks = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        // The grid holds only the blanks and the month's days, with no trailing cells.
        assertEquals(blanks + today.lengthOfMonth(), grid[0].getAdapter().getItemCount());
        // Day d sits at blanks + d - 1; with 3 blanks, day 1 is cell 3.
        View todayCell = row(grid[0], blanks + today.getDayOfMonth() - 1);
        assertEquals(String.valueOf(today.getDayOfMonth()), text(todayCell, R.id.text_day));
        // Today's cell counts the same five matches the day list shows.
        assertEquals("5", text(todayCell, R.id.text_match_count));

        // A day with no match ignores the tap; a day with matches goes back with that day.
        LocalDate empty = today.getDayOfMonth() > 4 ? today.minusDays(4) : today.plusDays(4);
        // Tomorrow, unless today is the month's last day, in which case yesterday; the dayList
        // below expects 2 or 3 matches for those days.
        LocalDate picked = today.plusDays(1).getMonth() == today.getMonth() ? today.plusDays(1) : today.minusDays(1);
        row(grid[0], blanks + empty.getDayOfMonth() - 1).findViewById(R.id.re_day).performClick();
        // The ignored tap leaves the calendar open.
        assertFalse(calendar.isFinishing());
        row(grid[0], blanks + picked.getDayOfMonth() - 1).findViewById(R.id.re_day).performClick();
        assertTrue(calendar.isFinishing());
        // The picked day comes back with result code 200, not Activity.RESULT_OK.
        assertEquals(200, shadowOf(calendar).getResultCode());

        // Passes the calendar's result intent back to the home screen, which then moves the pager
        // to the picked day.
        shadowOf(home).receiveResult(asked, 200, shadowOf(calendar).getResultIntent());
        showsDay(picked);
        dayList(picked, picked.isAfter(today) ? 2 : 3);
    }
}
