// Stand-in for codinguser's contact picker (not served): lists the phone numbers in Android's contacts provider and returns the one (CONTACT_PICK_FLAG 1001) or several picked.
package com.codinguser.android.contactpicker;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Extras in: CONTACT_PICK_FLAG (1001: pick one, tapping returns it; otherwise pick several and
 * confirm), company_haslist (numbers left out of the list). Result: phone_number and contact_name
 * of the (first) contact picked, and contact_list (a ContactBean) with all of them.
 */
public class ContactsPickerActivity extends AppCompatActivity {

    private static final int FLAG_PICK_ONE = 1001;

    private final List<ContactBean.Contacts> mContacts = new ArrayList<>();
    private ListView mListView;
    private boolean mPickOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPickOne = getIntent().getIntExtra("CONTACT_PICK_FLAG", 0) == FLAG_PICK_ONE;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mListView = new ListView(this);
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (mPickOne) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<ContactBean.Contacts> picked = new ArrayList<>();
                    picked.add(mContacts.get(position));
                    finishWith(picked);
                }
            });
        } else {
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            Button done = new Button(this);
            done.setText(android.R.string.ok);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ContactBean.Contacts> picked = new ArrayList<>();
                    SparseBooleanArray checked = mListView.getCheckedItemPositions();
                    for (int i = 0; i < mContacts.size(); i++) {
                        if (checked.get(i)) {
                            picked.add(mContacts.get(i));
                        }
                    }
                    finishWith(picked);
                }
            });
            root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);

        RxPermissions.getInstance(this).request(Manifest.permission.READ_CONTACTS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    loadContacts();
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
    }

    private void loadContacts() {
        List<String> excluded = getIntent().getStringArrayListExtra("company_haslist");
        mContacts.clear();
        List<String> rows = new ArrayList<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String number = cursor.getString(1);
                    if (number == null || (excluded != null && excluded.contains(number.replaceAll("[^0-9+]", "")))) {
                        continue;
                    }
                    mContacts.add(new ContactBean.Contacts(name, number));
                    rows.add((name != null ? name + "  " : "") + number);
                }
            } finally {
                cursor.close();
            }
        }
        mListView.setAdapter(new ArrayAdapter<>(this, mPickOne ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, rows));
    }

    private void finishWith(List<ContactBean.Contacts> picked) {
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ContactBean bean = new ContactBean();
        bean.list.addAll(picked);
        Intent data = new Intent();
        data.putExtra("phone_number", picked.get(0).number);
        data.putExtra("contact_name", picked.get(0).name);
        data.putExtra("contact_list", bean);
        setResult(RESULT_OK, data);
        finish();
    }
}
