package se.lorvirio.munhalsan.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SyndromeDataRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Comparator;

/**
 * Realm model for one syndrome record, with its text sections, images, Sources links and a
 * bookmark flag. Two constructors are given: an empty one for Realm and one that fills every field
 * except id. All fields are written through realmSet$ accessors that a managed proxy can override.
 * isBookmark defaults to false unless set otherwise. syndromeNameComparator orders records by
 * upper-cased name with null names first. hasImageText and getName offer quick reads used outside
 * the class.
 */
public class SyndromeData extends RealmObject implements SyndromeDataRealmProxyInterface {
    /**
     * Primary key, so Realm keeps at most one stored record per id value.
     */
    @PrimaryKey
    public int id;
    public String name;
    public String icd10;
    public String orpha;
    public String imageText;
    public RealmList<ImageData> images;
    public String cause;
    public String occurance;
    public String symptoms;
    public String oralSymptoms;
    public String synonyms;
    public String recommendations;
    public String questionnaireReportURL;
    public String reportURL;
    public RealmList<Sources> source;
    /**
     * Bookmark flag, false by default and true once the syndrome has been bookmarked.
     */
    public boolean isBookmark;

    /**
     * Empty constructor; it gives a record with isBookmark false and every other field at its Java
     * default.
     */
    public SyndromeData() {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Sets the flag through the accessor so that, on a proxy, the value reaches the proxy's
        // storage instead of only the plain field.
        realmSet$isBookmark(false);
    }

    /**
     * Fills every field except id, which keeps its default of 0; set it separately before saving
     * to avoid primary key clashes between records built this way.
     */
    public SyndromeData(String name, String icd10, String orpha, String imageText, RealmList<ImageData> images, String cause, String occurance, String symptoms, String oralSymptoms, String synonyms, String recommendations, String questionnaireReportURL, String reportURL, RealmList<Sources> source, boolean isBookmark) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The flag is first reset to false and then overwritten by the isBookmark argument at the
        // end, so the argument decides the final value.
        realmSet$isBookmark(false);
        realmSet$name(name);
        realmSet$icd10(icd10);
        realmSet$orpha(orpha);
        realmSet$imageText(imageText);
        realmSet$images(images);
        realmSet$cause(cause);
        realmSet$occurance(occurance);
        realmSet$symptoms(symptoms);
        realmSet$oralSymptoms(oralSymptoms);
        realmSet$synonyms(synonyms);
        realmSet$recommendations(recommendations);
        realmSet$questionnaireReportURL(questionnaireReportURL);
        realmSet$reportURL(reportURL);
        realmSet$source(source);
        realmSet$isBookmark(isBookmark);
    }


    /**
     * Comparator
     */
    public static Comparator<SyndromeData> syndromeNameComparator = new Comparator<SyndromeData>() {
        // Null names sort first, and two null names are equal.
        public int compare(SyndromeData mObj1, SyndromeData mObj2) {
            // Example: a null name against "Apa" gives -1, so the null-named record sorts first;
            // two null names give 0.
            if (mObj1.realmGet$name() == null) {
                return mObj2.realmGet$name() == null ? 0 : -1;
            }
            if (mObj2.realmGet$name() == null) {
                return 1;
            }
            // Upper-casing makes the comparison case-insensitive. Example: "apa" and "Bär" become
            // "APA" and "BÄR", and 'A' before 'B' gives a negative result. It uses the default
            // locale, which changeLanguage sets.
            String nameOfObj1 = mObj1.realmGet$name().toUpperCase();
            String nameOfObj2 = mObj2.realmGet$name().toUpperCase();
            // String.compareTo works on UTF-16 code units. Example: "ZETA" against "ÄRR" compares
            // 'Z' (0x5A) with 'Ä' (0xC4), so "zeta" sorts before "ärr".
            return nameOfObj1.compareTo(nameOfObj2);
        }
    };

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$icd10() {
        return this.icd10;
    }

    @Override
    public void realmSet$icd10(String icd10) {
        this.icd10 = icd10;
    }

    @Override
    public String realmGet$orpha() {
        return this.orpha;
    }

    @Override
    public void realmSet$orpha(String orpha) {
        this.orpha = orpha;
    }

    @Override
    public String realmGet$imageText() {
        return this.imageText;
    }

    @Override
    public void realmSet$imageText(String imageText) {
        this.imageText = imageText;
    }

    /**
     * True only when imageText is neither null nor empty. Example: null and "" give false, while "
     * " gives true because blanks are not trimmed.
     */
    public boolean hasImageText() {
        return ((realmGet$imageText() != null) && (!realmGet$imageText().isEmpty()));
    }

    @Override
    public RealmList<ImageData> realmGet$images() {
        return this.images;
    }

    @Override
    public void realmSet$images(RealmList<ImageData> images) {
        this.images = images;
    }

    @Override
    public String realmGet$cause() {
        return this.cause;
    }

    @Override
    public void realmSet$cause(String cause) {
        this.cause = cause;
    }

    @Override
    public String realmGet$occurance() {
        return this.occurance;
    }

    @Override
    public void realmSet$occurance(String occurance) {
        this.occurance = occurance;
    }

    @Override
    public String realmGet$symptoms() {
        return this.symptoms;
    }

    @Override
    public void realmSet$symptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    @Override
    public String realmGet$oralSymptoms() {
        return this.oralSymptoms;
    }

    @Override
    public void realmSet$oralSymptoms(String oralSymptoms) {
        this.oralSymptoms = oralSymptoms;
    }

    @Override
    public String realmGet$synonyms() {
        return this.synonyms;
    }

    @Override
    public void realmSet$synonyms(String synonyms) {
        this.synonyms = synonyms;
    }

    @Override
    public String realmGet$recommendations() {
        return this.recommendations;
    }

    @Override
    public void realmSet$recommendations(String recommendations) {
        this.recommendations = recommendations;
    }

    @Override
    public String realmGet$questionnaireReportURL() {
        return this.questionnaireReportURL;
    }

    @Override
    public void realmSet$questionnaireReportURL(String questionnaireReportURL) {
        this.questionnaireReportURL = questionnaireReportURL;
    }

    @Override
    public String realmGet$reportURL() {
        return this.reportURL;
    }

    @Override
    public void realmSet$reportURL(String reportURL) {
        this.reportURL = reportURL;
    }

    @Override
    public RealmList<Sources> realmGet$source() {
        return this.source;
    }

    @Override
    public void realmSet$source(RealmList<Sources> source) {
        this.source = source;
    }

    @Override
    public boolean realmGet$isBookmark() {
        return this.isBookmark;
    }

    @Override
    public void realmSet$isBookmark(boolean isBookmark) {
        this.isBookmark = isBookmark;
    }

    /**
     * Reads through realmGet$name, so on a managed record the proxy supplies the stored name.
     */
    public String getName() {
        return realmGet$name();
    }
}
