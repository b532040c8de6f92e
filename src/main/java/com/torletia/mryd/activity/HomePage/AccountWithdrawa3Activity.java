package com.torletia.mryd.activity.HomePage;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torletia.mryd.R;
import com.torletia.mryd.base.BaseActivity;
import com.torletia.mryd.model.BankCardModel;

import java.text.DecimalFormat;

public class AccountWithdrawa3Activity extends BaseActivity
{

    @Bind(R.id._name)
    TextView mName;

    @Bind(R.id._text)
    TextView mText;

    @Bind(R.id._time)
    TextView mTime;

    DecimalFormat format = new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_withdrawa3);

    }

    @Override
    protected void initView()
    {

        // Finishes when the "model" extra does not parse to a card, so a bad launch shows nothing
        // instead of a half-filled screen.
        BankCardModel model=BankCardModel.fromGson(getIntent().getStringExtra("model"));
        if (model==null){
            finish();
        }else{
            mName.setText(model.getBank());
            mTime.setText(model.getCardTail());
            mText.setText("¥ ");
            // The "amount" extra is in cents and must be a numeric string; a null or non-numeric
            // value throws here. Shown in yuan with two decimals, e.g. "1500" becomes "15.00".
            mText.append(format.format(Double.parseDouble(getIntent().getStringExtra("amount")) / 100));
        }
    }

    @OnClick(R.id.submit)
    public void click()
    {
        finish();
    }
}
