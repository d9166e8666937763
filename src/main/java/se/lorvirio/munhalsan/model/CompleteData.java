/*
 * Immutable holder bundling the syndrome list, contact, care and about datasets into one object.
 * Each part is passed once to the constructor and returned unchanged by its getter. Nothing is
 * checked, so a null argument comes back as null.
 */
package se.lorvirio.munhalsan.model;

public class CompleteData {

    private final SyndromeListData mSyndromeListData;
    private final ContactData mContactData;
    private final GentelCareData mGentalCareData;
    private final AboutData mAboutData;

    public CompleteData(SyndromeListData syndromeListData, ContactData contactData, GentelCareData gentalCareData, AboutData aboutData) {
        mSyndromeListData = syndromeListData;
        mContactData = contactData;
        mGentalCareData = gentalCareData;
        mAboutData = aboutData;
    }

    public SyndromeListData getSyndromeListData() {
        return mSyndromeListData;
    }

    public ContactData getContactData() {
        return mContactData;
    }

    public GentelCareData getGentalCareData() {
        return mGentalCareData;
    }

    public AboutData getAboutData() {
        return mAboutData;
    }
}
