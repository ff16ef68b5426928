/*
 * Holds the three navigation arguments of the symptoms bottom sheet in a raw HashMap keyed by
 * their bundle names: a SymptomCategory, an urgent flag and an int personal id. fromBundle reads
 * and checks a Bundle into an instance, and toBundle writes one back. The nested Builder either
 * creates an instance from scratch or copies an existing one. Every path that builds an instance
 * stores all three keys, and the unboxing getters depend on that, since a missing boolean or int
 * entry would throw when unboxed.
 */
package com.mitavik.ad.s1.presentation.view.symptoms;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentSymptomsBottomSheetArgs implements NavArgs {
    /**
     * Keys are "category", "urgent" and "personalId". The raw map lets a boxed Boolean and Integer
     * sit beside the category object, and each getter casts its entry back on read.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private FragmentSymptomsBottomSheetArgs() {
    }

    /**
     * putAll copies the builder's entries into this instance's own map, so setters called on the
     * builder afterwards do not change an instance already built.
     */
    private FragmentSymptomsBottomSheetArgs(@NonNull HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Fails fast: each of the three keys must be present, or an IllegalArgumentException names the
     * missing one, because none has a default value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static FragmentSymptomsBottomSheetArgs fromBundle(@NonNull Bundle bundle) {
        FragmentSymptomsBottomSheetArgs __result = new FragmentSymptomsBottomSheetArgs();
        // The class loader is set before any read so that a custom SymptomCategory stored in the
        // bundle can be rebuilt with the app's classes.
        bundle.setClassLoader(FragmentSymptomsBottomSheetArgs.class.getClassLoader());
        if (bundle.containsKey("category")) {
            // The class, not the value, is checked. A Bundle can only carry SymptomCategory if it
            // is Parcelable or Serializable, so any other class is refused before the cast.
            if (!Parcelable.class.isAssignableFrom(SymptomCategory.class) && !Serializable.class.isAssignableFrom(SymptomCategory.class)) {
                throw new UnsupportedOperationException(SymptomCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            SymptomCategory category;
            // bundle.get returns the stored object untyped. A key present with a null value passes
            // this cast and is rejected by the null check that follows.
            category = (SymptomCategory) bundle.get("category");
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("category", category);
        } else {
            throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("urgent")) {
            boolean urgent;
            // The key was checked just above, so the false fallback of getBoolean appears only
            // when the stored value is not a boolean. The same holds for the 0 fallback of getInt
            // below.
            urgent = bundle.getBoolean("urgent");
            __result.arguments.put("urgent", urgent);
        } else {
            throw new IllegalArgumentException("Required argument \"urgent\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("personalId")) {
            int personalId;
            personalId = bundle.getInt("personalId");
            __result.arguments.put("personalId", personalId);
        } else {
            throw new IllegalArgumentException("Required argument \"personalId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * This cast cannot meet a missing key, because every construction path puts "category".
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SymptomCategory getCategory() {
        return (SymptomCategory) arguments.get("category");
    }

    @SuppressWarnings("unchecked")
    public boolean getUrgent() {
        return (boolean) arguments.get("urgent");
    }

    @SuppressWarnings("unchecked")
    public int getPersonalId() {
        return (int) arguments.get("personalId");
    }

    /**
     * Writes only the keys that are present. The category is stored as Parcelable when its class
     * implements Parcelable, and otherwise as Serializable, so the plain get in fromBundle can
     * read it back either way.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("category")) {
            SymptomCategory category = (SymptomCategory) arguments.get("category");
            // A null category takes this branch as well. Parcelable.class.cast(null) returns null
            // without throwing, so the key is still created with a null value.
            if (Parcelable.class.isAssignableFrom(SymptomCategory.class) || category == null) {
                __result.putParcelable("category", (Parcelable) Parcelable.class.cast(category));
            } else if (Serializable.class.isAssignableFrom(SymptomCategory.class)) {
                __result.putSerializable("category", (Serializable) Serializable.class.cast(category));
            } else {
                throw new UnsupportedOperationException(SymptomCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("urgent")) {
            boolean urgent = (boolean) arguments.get("urgent");
            __result.putBoolean("urgent", urgent);
        }
        if (arguments.containsKey("personalId")) {
            int personalId = (int) arguments.get("personalId");
            __result.putInt("personalId", personalId);
        }
        return __result;
    }

    /**
     * Each argument is compared on key presence first and then on value, in the order category,
     * urgent, personalId. The category uses equals and the primitives use !=.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FragmentSymptomsBottomSheetArgs that = (FragmentSymptomsBottomSheetArgs) object;
        if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
            return false;
        }
        if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
            return false;
        }
        if (arguments.containsKey("urgent") != that.arguments.containsKey("urgent")) {
            return false;
        }
        if (getUrgent() != that.getUrgent()) {
            return false;
        }
        if (arguments.containsKey("personalId") != that.arguments.containsKey("personalId")) {
            return false;
        }
        if (getPersonalId() != that.getPersonalId()) {
            return false;
        }
        return true;
    }

    /**
     * Worked example: for a category hash of 7, urgent true and personalId 5, the steps give
     * 31+7=38, then 31*38+1=1179, then 31*1179+5=36554.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
        result = 31 * result + (getUrgent() ? 1 : 0);
        result = 31 * result + getPersonalId();
        return result;
    }

    @Override
    public String toString() {
        return "FragmentSymptomsBottomSheetArgs{"
                + "category=" + getCategory()
                + ", urgent=" + getUrgent()
                + ", personalId=" + getPersonalId()
                + "}";
    }

    /**
     * Holds a mutable map of its own. build() copies that map, so one Builder can produce several
     * independent instances and keep being changed between builds.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Puts all three keys up front, so any instance built from this constructor satisfies the
         * unboxing getters.
         */
        public Builder(@NonNull SymptomCategory category, boolean urgent, int personalId) {
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("category", category);
            this.arguments.put("urgent", urgent);
            this.arguments.put("personalId", personalId);
        }

        /**
         * Copies the entries of the original, so setters on this builder never alter the original
         * instance.
         */
        public Builder(@NonNull FragmentSymptomsBottomSheetArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public FragmentSymptomsBottomSheetArgs build() {
            FragmentSymptomsBottomSheetArgs result = new FragmentSymptomsBottomSheetArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setCategory(@NonNull SymptomCategory category) {
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("category", category);
            return this;
        }

        @NonNull
        public Builder setUrgent(boolean urgent) {
            this.arguments.put("urgent", urgent);
            return this;
        }

        @NonNull
        public Builder setPersonalId(int personalId) {
            this.arguments.put("personalId", personalId);
            return this;
        }

        /**
         * The builder's getters read its current map, so they reflect every setter called so far.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public SymptomCategory getCategory() {
            return (SymptomCategory) arguments.get("category");
        }

        @SuppressWarnings("unchecked")
        public boolean getUrgent() {
            return (boolean) arguments.get("urgent");
        }

        @SuppressWarnings("unchecked")
        public int getPersonalId() {
            return (int) arguments.get("personalId");
        }
    }
}
