/*
 * Shows the student's fee summary. onCreate reads the saved credentials, blocks on HttpGetFees for
 * a five-slot string array, and writes each slot into its text view.
 */
package in.telvelor.sackinfolibrary;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.concurrent.ExecutionException;

public class Fees extends AppCompatActivity{

    /**
     * The fields are assigned in onCreate before any of them is read.
     */
    TextView tvTotalFees,tvPaid,tvBal,tvApply,tvAcademic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tvAcademic = findViewById(R.id.tvAcademic);
        tvTotalFees = findViewById(R.id.tvAppFees);
        tvPaid = findViewById(R.id.tvPaidFee);
        tvBal = findViewById(R.id.tvBalFree);
        tvApply = findViewById(R.id.tvApply);
        SharedPreferences sharedPreferences = getSharedPreferences("MyData", MODE_PRIVATE);
        String userName = sharedPreferences.getString("username", "NA");
        String passWord = sharedPreferences.getString("password", "NA");
        try {
            // The slots, in the order HttpGetFees fills them: 0 academic year, 1 Applicable_Fee, 2
            // Deposite_Fee, 3 Total_Fee, 4 Payable_Amount.
            String[] result = new HttpGetFees().execute(userName,passWord).get();
            tvAcademic.setText(result[0]);
            // append keeps the label text already set in the layout and adds the value after a
            // space. A slot that HttpGetFees never filled is null and appears as the word null.
            tvTotalFees.append(" "+result[3]);
            tvPaid.append(" "+result[1]);
            tvBal.append(" "+result[2]);
            tvApply.append(" "+result[4]);
        } catch (InterruptedException e) {
            e.printStackTrace();
            e.getMessage();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow enabled in onCreate acts like the back button. Returning true marks the
        // event as handled.
        onBackPressed();

        return true;
    }
}
