package ir.bramerex.credit;

import layouts.ResultBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import credit.ui.handlers.ResultClickListener;

import base.BaseActivity;

import views.ViewFinder;

/**
 * Shows the outcome of a credit request and remembers its id for the session.
 */
public final class ResultActivity extends BaseActivity {
    public ResultBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_result, null, false);
        int i = R.id.btn_my_requests_status;
        MaterialButton btnMyRequestsStatus = (MaterialButton) ViewFinder.findChildViewById(inflate, R.id.btn_my_requests_status);
        if (btnMyRequestsStatus != null) {
            i = R.id.btn_payment;
            MaterialButton mb_payment = (MaterialButton) ViewFinder.findChildViewById(inflate, R.id.btn_payment);
            if (mb_payment != null) {
                i = R.id.btn_start_guarantor;
                MaterialButton btn_start_guarantor = (MaterialButton) ViewFinder.findChildViewById(inflate, R.id.btn_start_guarantor);
                if (btn_start_guarantor != null) {
                    i = R.id.request_created;
                    TextView request_created = (TextView) ViewFinder.findChildViewById(inflate, R.id.request_created);
                    if (request_created != null) {
                        i = R.id.request_number;
                        TextView request_number = (TextView) ViewFinder.findChildViewById(inflate, R.id.request_number);
                        if (request_number != null) {
                            this.binding = new ResultBinding((FrameLayout) inflate, btnMyRequestsStatus, mb_payment, btn_start_guarantor, request_created, request_number);
                            setContentView(inflate);
                            // A missing "id" extra shows "-". That "-" is also what gets saved
                            // below.
                            String stringExtra = getIntent().getStringExtra("id");
                            if (stringExtra == null) {
                                stringExtra = "-";
                            }
                            // With the extra absent or false, request_created keeps its text from
                            // the layout.
                            boolean booleanExtra = getIntent().getBooleanExtra("status", false);
                            this.binding.requestNumber.setText(stringExtra);
                            // This runs on every launch and overwrites last_request, even with
                            // "-". apply() writes in the background and does not report failure.
                            getSharedPreferences("session", MODE_PRIVATE).edit().putString("last_request", stringExtra).apply();
                            if (booleanExtra) {
                                this.binding.requestCreated.setText(getString(R.string.requested));
                            }
                            this.binding.firstButton.setOnClickListener(new ResultClickListener(this, 0));
                            this.binding.secondButton.setOnClickListener(new ResultClickListener(this, 1));
                            this.binding.thirdButton.setOnClickListener(new ResultClickListener(this, 2));
                            return;
                        }
                    }
                }
            }
        }
        // i names the first required view that was not found.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(i));
    }
}
