package in.telvelor.sackinfolibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends ServiceTest {

    /** The grid's row at position, bound into row 0's view as a scrolling grid recycles it. */
    static View row(Activity screen, int grid, int position, int rows) {
        GridView gridView = screen.findViewById(grid);
        // Asserting the count first makes a missing or short answer fail here rather than inside
        // getView.
        assertEquals(rows, gridView.getAdapter().getCount());
        // Row 0's view is passed back as convertView for the requested position, so the adapter
        // must rebind it; a field the adapter forgets to set would still show row 0's value and
        // fail.
        return gridView.getAdapter().getView(position, gridView.getAdapter().getView(0, null, gridView), gridView);
    }

    @Test
    public void profileShowsTheStudentAndTheirPhoto() throws Exception {
        loggedIn("greenfield", "GF1001", "maple&7");
        StudentProfile profile = open(R.id.buttonStudent, StudentProfile.class);
        assertEquals("Asha Kulkarni", text(profile, R.id.stud_Name));
        assertEquals("Computer Engineering", text(profile, R.id.stud_Branch));
        assertEquals("Third Year", text(profile, R.id.stud_Year));
        assertEquals("9822011001", text(profile, R.id.stud_Mobile));
        assertEquals("12 Lake Road, Pune", text(profile, R.id.stud_Address));
        assertEquals("14/03/2004", text(profile, R.id.stud_Category));
        ImageView photo = profile.findViewById(R.id.imageViewProfilePic);
        // The photo arrives through the main looper, so the test waits for a bitmap drawable of
        // the expected height.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight() == 80);
    }

    @Test
    public void profileWithoutPhotoShowsFace() throws Exception {
        loggedIn("greenfield", "GF1002", "cedar#9");
        StudentProfile profile = open(R.id.buttonStudent, StudentProfile.class);
        assertEquals("Rohan Mehta", text(profile, R.id.stud_Name));
        ImageView photo = profile.findViewById(R.id.imageViewProfilePic);
        // The drawable in place before loading is kept, so the check demands a new drawable built
        // from ic_face rather than whatever was already shown.
        Drawable before = photo.getDrawable();
        waitFor(() -> photo.getDrawable() != before && photo.getDrawable() != null
                && shadowOf(photo.getDrawable()).getCreatedFromResId() == R.drawable.ic_face);
    }

    @Test
    public void feesShowTheYearAndEachAmountAfterItsLabel() {
        loggedIn("riverside", "RS2001", "birch&3");
        Fees fees = open(R.id.buttonFees, Fees.class);
        assertEquals("2026-2027", text(fees, R.id.tvAcademic));
        // Each field must read as its label, " : " and the amount.
        assertEquals("Total Fees : 70000", text(fees, R.id.tvAppFees));
        assertEquals("Paid Fees : 35000", text(fees, R.id.tvPaidFee));
        assertEquals("Balance Fees : 35000", text(fees, R.id.tvBalFree));
        assertEquals("Payable Amount : 35000", text(fees, R.id.tvApply));
    }

    @Test
    public void attendanceShowsEachSubjectAndTheAverage() {
        loggedIn("greenfield", "GF1001", "maple&7");
        Attendance attendance = open(R.id.buttonAttend, Attendance.class);
        // GF1001 has two attendance rows; row 1 is the second subject.
        View row = row(attendance, R.id.gridAttend, 1, 2);
        assertEquals("Computer Networks", text(row, R.id.tvSub));
        assertEquals("12", text(row, R.id.tvPre));
        assertEquals("20", text(row, R.id.tvOut));
        // The average is a separate text view outside the grid, so it is read from the screen.
        assertEquals("Average Attendance :- 75 %", text(attendance, R.id.tvavg));
    }

    @Test
    public void marksShowARowAnExam() {
        loggedIn("greenfield", "GF1001", "maple&7");
        // GF1001 has two exam rows; row 1 is the second.
        View row = row(open(R.id.buttonMarks, Marks.class), R.id.gridMarks, 1, 2);
        assertEquals("Unit Test 1", text(row, R.id.tvTestName));
        assertEquals("Computer Networks", text(row, R.id.tvSubjectName));
        assertEquals("12", text(row, R.id.tvMinimumMark));
        assertEquals("30", text(row, R.id.tvMaxmumMark));
        assertEquals("64", text(row, R.id.tvPercentage));
    }

    @Test
    public void noticesShowTheInstitutesOwn() {
        loggedIn("greenfield", "GF1002", "cedar#9");
        // Notices belong to the institute, so GF1002 sees Greenfield's list.
        View row = row(open(R.id.buttonNotice, Notice.class), R.id.gridNotice, 1, 2);
        assertEquals("Exam forms", text(row, R.id.tvSubNotice));
        assertEquals("Submit the semester exam form by 20 December.", text(row, R.id.tvNotice));
    }

    @Test
    public void listScreensSayWhenTheCollegeCannotBeReached() throws Exception {
        loggedIn("greenfield", "GF1001", "maple&7");
        int closedPort;
        // Binding to port 0 gets a free port, and closing the socket at the end of the try leaves
        // it without a listener, so connections there are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // This must come after loggedIn, which writes the real address to the same key.
        RuntimeEnvironment.getApplication().getSharedPreferences("URLHelper", Context.MODE_PRIVATE).edit()
                .putString("URL", "http://127.0.0.1:" + closedPort + "/").commit();
        int[] buttons = {R.id.buttonAttend, R.id.buttonMarks, R.id.buttonNotice};
        Class<?>[] screens = {Attendance.class, Marks.class, Notice.class};
        for (int i = 0; i < buttons.length; i++) {
            // reset clears the previous screen's toast, so each assertion sees only its own.
            ShadowToast.reset();
            open(buttons[i], screens[i].asSubclass(Activity.class));
            // No wait is needed, since the fetch finishes within onCreate, as in Marks.
            assertEquals("Not able to connect", ShadowToast.getTextOfLatestToast());
        }
    }
}
