// Stand-in for the contact picker's ContactBean (not served): the contacts picked, each with name and phone number.
package com.codinguser.android.contactpicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactBean implements Serializable {

    public List<Contacts> list = new ArrayList<>();

    public static class Contacts implements Serializable {
        public String name;
        public String number;

        public Contacts(String name, String number) {
            this.name = name;
            this.number = number;
        }
    }
}
