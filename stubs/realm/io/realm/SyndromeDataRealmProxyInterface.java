/*
 * Stand-in for the accessor interface that Realm generates for SyndromeData: part of the in-memory
 * Realm replacement (see README).
 */
package io.realm;

import se.lorvirio.munhalsan.model.ImageData;
import se.lorvirio.munhalsan.model.Sources;

public interface SyndromeDataRealmProxyInterface {

    int realmGet$id();

    void realmSet$id(int id);

    String realmGet$name();

    void realmSet$name(String name);

    String realmGet$icd10();

    void realmSet$icd10(String icd10);

    String realmGet$orpha();

    void realmSet$orpha(String orpha);

    String realmGet$imageText();

    void realmSet$imageText(String imageText);

    RealmList<ImageData> realmGet$images();

    void realmSet$images(RealmList<ImageData> images);

    String realmGet$cause();

    void realmSet$cause(String cause);

    String realmGet$occurance();

    void realmSet$occurance(String occurance);

    String realmGet$symptoms();

    void realmSet$symptoms(String symptoms);

    String realmGet$oralSymptoms();

    void realmSet$oralSymptoms(String oralSymptoms);

    String realmGet$synonyms();

    void realmSet$synonyms(String synonyms);

    String realmGet$recommendations();

    void realmSet$recommendations(String recommendations);

    String realmGet$questionnaireReportURL();

    void realmSet$questionnaireReportURL(String questionnaireReportURL);

    String realmGet$reportURL();

    void realmSet$reportURL(String reportURL);

    RealmList<Sources> realmGet$source();

    void realmSet$source(RealmList<Sources> source);

    boolean realmGet$isBookmark();

    void realmSet$isBookmark(boolean isBookmark);
}
