/*
 * Reports either a loaded list of contacts or a failure, which carries no details.
 */
package com.lanvano.generalloanlib.interfaces;

import com.lanvano.generalloanlib.models.Contact;

import java.util.ArrayList;

public interface OnGetContactListener {
    void onContactsLoaded(ArrayList<Contact> contacts);
    void onContactsFailed();
}
