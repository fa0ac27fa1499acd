package in.telvelor.sackinfolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LibraryTest extends ServiceTest {

    /** The list's row at position, as its adapter binds it. */
    static View row(RecyclerView list, int position) {
        // View type 0 is passed without asking the adapter, so this assumes a single row layout.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static int count(RecyclerView list) {
        // -1 stands for no adapter yet, distinct from an empty adapter's 0, so waitFor keeps
        // looping until the answer has been set.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void loansListAllAndTheSwitchShowsOutstandingOnly() throws Exception {
        loggedIn("greenfield", "GF1001", "maple&7");
        LibararyActivity library = open(R.id.buttonLib, LibararyActivity.class);
        RecyclerView loans = library.findViewById(R.id.recyclerviewLibra);
        waitFor(() -> count(loans) == 2);
        View returned = row(loans, 1);
        assertEquals("Computer Networks", text(returned, R.id.textViewTitle));
        assertEquals("GF-0087", text(returned, R.id.textViewAccess));
        assertEquals("Tanenbaum", text(returned, R.id.textViewAuthor));
        assertEquals("03/11/2026", text(returned, R.id.textViewIssue));
        assertEquals("Returned", text(returned, R.id.textViewStatus));
        assertEquals("15/11/2026", text(returned, R.id.textViewReturn));

        library.findViewById(R.id.switchOutstanding).performClick();
        waitFor(() -> count(loans) == 1);
        assertEquals("Operating System Concepts", text(row(loans, 0), R.id.textViewTitle));

        // Turning the switch off again must bring back the full list.
        library.findViewById(R.id.switchOutstanding).performClick();
        waitFor(() -> count(loans) == 2);
    }

    @Test
    public void studentWithoutLoansSeesNothingToShow() throws Exception {
        loggedIn("greenfield", "GF1002", "cedar#9");
        LibararyActivity library = open(R.id.buttonLib, LibararyActivity.class);
        // The snackbar's text view exists only while a snackbar is shown, so its appearance
        // signals that the empty answer has arrived.
        waitFor(() -> library.findViewById(R.id.snackbar_text) != null);
        assertEquals("Nothing to show", text(library, R.id.snackbar_text));
    }

    /** The catalogue search, opened from the dashboard's menu. */
    static OPACActivity opac() {
        // Goes through the dashboard's menu, so OPACActivity gets the intent the menu builds.
        SackInfo dashboard = Robolectric.setupActivity(SackInfo.class);
        shadowOf(dashboard).clickMenuItem(R.id.opac);
        return Robolectric.buildActivity(OPACActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    static void search(OPACActivity opac, String name) {
        ((EditText) opac.findViewById(R.id.editTextSearch)).setText(name);
        opac.findViewById(R.id.buttonSearch).performClick();
    }

    @Test
    public void catalogueSearchByTitleAsPartListsBooksAndHidesTheOptions() throws Exception {
        loggedIn("greenfield", "GF1001", "maple&7");
        OPACActivity opac = opac();
        RecyclerView books = opac.findViewById(R.id.recyclerviewBooks);
        search(opac, "OPERATING");
        waitFor(() -> count(books) == 2);
        View book = row(books, 1);
        assertEquals("Modern Operating Systems", text(book, R.id.textViewTitle));
        assertEquals("Tanenbaum", text(book, R.id.textViewAuthor));
        assertEquals("Pearson", text(book, R.id.textViewPublisher));
        assertEquals("4", text(book, R.id.textViewEditior));
        assertEquals("1", text(book, R.id.textViewVolume));
        assertEquals("2", text(book, R.id.textViewCopies));
        assertEquals("T-103", text(book, R.id.textViewTitleNo));
        // A search that finds books must hide both option rows.
        assertEquals(View.GONE, opac.findViewById(R.id.linearLayoutTitle).getVisibility());
        assertEquals(View.GONE, opac.findViewById(R.id.linearLayoutAsPart).getVisibility());

        // Clicking the search field again must undo that: the options reappear and the list is
        // hidden.
        opac.findViewById(R.id.editTextSearch).performClick();
        assertEquals(View.VISIBLE, opac.findViewById(R.id.linearLayoutTitle).getVisibility());
        assertEquals(View.VISIBLE, opac.findViewById(R.id.linearLayoutAsPart).getVisibility());
        assertEquals(View.GONE, books.getVisibility());
    }

    @Test
    public void catalogueSearchShowsASingleMatchByPublisherAsFull() throws Exception {
        loggedIn("riverside", "RS2001", "birch&3");
        OPACActivity opac = opac();
        opac.findViewById(R.id.radioPublisher).performClick();
        opac.findViewById(R.id.radioAsFull).performClick();
        // Choosing Publisher and As full must clear the title and as-part choices, one per group.
        assertFalse(opac.radioTitle.isChecked());
        assertFalse(opac.radioAsPart.isChecked());
        RecyclerView books = opac.findViewById(R.id.recyclerviewBooks);
        // The lower-case text matches the publisher as a whole value because case is ignored.
        search(opac, "prentice hall");
        waitFor(() -> count(books) == 1);
        assertEquals("Signals and Systems", text(row(books, 0), R.id.textViewTitle));
    }

    @Test
    public void catalogueSearchToastsForAnEmptyFieldAndNoMatch() throws Exception {
        loggedIn("riverside", "RS2001", "birch&3");
        OPACActivity opac = opac();
        // An empty field is refused before any request is made, so the toast is checked without
        // waiting.
        search(opac, "");
        assertEquals("Please provide book name", ShadowToast.getTextOfLatestToast());

        opac.findViewById(R.id.radioAuthor).performClick();
        search(opac, "Silberschatz");
        waitFor(() -> "Nothing to show".equals(ShadowToast.getTextOfLatestToast()));
    }
}
