/*
 * Builds navigation directions out of the user-info edit screen: one to a hobby editor and two to
 * birth and text editors. Each nested class keeps its arguments in a raw HashMap keyed by argument
 * name. getArguments copies every entry it finds into a Bundle under the same name, so the
 * destination reads them back by those names. The static factories only call the constructors.
 * equals and hashCode cover the arguments and the fixed action id, so two directions with the same
 * values compare equal.
 */
package com.teltario.fjsh.userinfo;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.teltario.fjsh.R;

import java.util.HashMap;

public class UserInfoEditActions {

    public static EditToHobbyAction editToHobby(int type, int targetId) {
        return new EditToHobbyAction(type, targetId);
    }

    public static EditBirthAction editBirth(String key) {
        return new EditBirthAction(key);
    }

    /**
     * Throws IllegalArgumentException when key or title is null; maxLength and lines are passed on
     * without any range check.
     */
    public static EditTextAction editText(String key, String title, int maxLength, int lines) {
        return new EditTextAction(key, title, maxLength, lines);
    }

    /**
     * Directions to the hobby editor with two int arguments; the action id is fixed and is not
     * stored in the map.
     */
    public static class EditToHobbyAction implements NavDirections {
        /**
         * Raw map from argument name to boxed value; the constructor fills every key, and
         * getArguments, the getters and equals all read from it.
         */
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public EditToHobbyAction(int type, int targetId) {
            // The ints are autoboxed to Integer here and unboxed again by the casts in
            // getArguments and the getters.
            arguments.put("type", type);
            arguments.put("targetId", targetId);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Each key is copied only if present; the constructor always puts both, so the Bundle
            // holds type and targetId unless the map was changed afterwards.
            if (arguments.containsKey("type")) {
                int type = (int) arguments.get("type");
                __outBundle.putInt("type", type);
            }
            if (arguments.containsKey("targetId")) {
                int targetId = (int) arguments.get("targetId");
                __outBundle.putInt("targetId", targetId);
            }
            return __outBundle;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int getActionId() {
            // The same resource id for every instance; equals compares it and hashCode mixes it in
            // last.
            return R.id.action_userInfo_Edit_to_UserInfoEditHobby;
        }

        @SuppressWarnings("unchecked")
        public int getType() {
            // The cast unboxes the stored Integer and throws NullPointerException if the key is
            // absent from the map.
            return (int) arguments.get("type");
        }

        @SuppressWarnings("unchecked")
        public int getTargetId() {
            return (int) arguments.get("targetId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            EditToHobbyAction that = (EditToHobbyAction) object;
            // Checks key presence first, then the value, for each argument in turn, then the
            // action id; only an object of exactly this class can be equal.
            if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            if (getType() != that.getType()) {
                return false;
            }
            if (arguments.containsKey("targetId") != that.arguments.containsKey("targetId")) {
                return false;
            }
            if (getTargetId() != that.getTargetId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Follows the field order of equals, multiplying by 31 at each step: type 1 and
            // targetId 5 give (31 + 1) * 31 + 5 = 997, then 997 * 31 plus the action id.
            result = 31 * result + getType();
            result = 31 * result + getTargetId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Produces text such as ActionEditToHobby(actionId=N){type=1, targetId=5}.
            return "ActionEditToHobby(actionId=" + getActionId() + "){"
                    + "type=" + getType()
                    + ", targetId=" + getTargetId()
                    + "}";
        }
    }

    /**
     * Directions to the birth editor with a single string argument, key.
     */
    public static class EditBirthAction implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public EditBirthAction(String key) {
            // Null is rejected before anything is stored, so after construction the map always
            // holds a String under key.
            if (key == null) {
                throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
            }
            arguments.put("key", key);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("key")) {
                String key = (String) arguments.get("key");
                __outBundle.putString("key", key);
            }
            return __outBundle;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int getActionId() {
            return R.id.action_UserInfo_Edit_to_UserInfo_Edit_Birth;
        }

        @SuppressWarnings("unchecked")
        public String getKey() {
            return (String) arguments.get("key");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            EditBirthAction that = (EditBirthAction) object;
            if (arguments.containsKey("key") != that.arguments.containsKey("key")) {
                return false;
            }
            // Null-safe string comparison: equal when both keys are null or when String.equals
            // holds.
            if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // A null key hashes as 0, which agrees with equals treating two null keys as equal.
            result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionUserInfoEditToUserInfoEditBirth(actionId=" + getActionId() + "){"
                    + "key=" + getKey()
                    + "}";
        }
    }

    /**
     * Directions to the text editor with key and title strings plus the ints maxLength and lines.
     */
    public static class EditTextAction implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public EditTextAction(String key, String title, int maxLength, int lines) {
            // key is checked and stored before title is checked; either null throws
            // IllegalArgumentException, so no instance escapes with a string missing.
            if (key == null) {
                throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
            }
            arguments.put("key", key);
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            arguments.put("title", title);
            // Stored as given: zero or negative values reach the Bundle unchanged.
            arguments.put("maxLength", maxLength);
            arguments.put("lines", lines);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Copies the four arguments under their own names: key and title with putString,
            // maxLength and lines with putInt.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("key")) {
                String key = (String) arguments.get("key");
                __outBundle.putString("key", key);
            }
            if (arguments.containsKey("title")) {
                String title = (String) arguments.get("title");
                __outBundle.putString("title", title);
            }
            if (arguments.containsKey("maxLength")) {
                int maxLength = (int) arguments.get("maxLength");
                __outBundle.putInt("maxLength", maxLength);
            }
            if (arguments.containsKey("lines")) {
                int lines = (int) arguments.get("lines");
                __outBundle.putInt("lines", lines);
            }
            return __outBundle;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int getActionId() {
            return R.id.action_UserInfo_Edit_to_UserInfo_Edit_Text;
        }

        @SuppressWarnings("unchecked")
        public String getKey() {
            return (String) arguments.get("key");
        }

        @SuppressWarnings("unchecked")
        public String getTitle() {
            return (String) arguments.get("title");
        }

        @SuppressWarnings("unchecked")
        public int getMaxLength() {
            // Unboxes the stored Integer; if the key were absent, the cast would throw
            // NullPointerException.
            return (int) arguments.get("maxLength");
        }

        @SuppressWarnings("unchecked")
        public int getLines() {
            return (int) arguments.get("lines");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            EditTextAction that = (EditTextAction) object;
            if (arguments.containsKey("key") != that.arguments.containsKey("key")) {
                return false;
            }
            if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null) {
                return false;
            }
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            // The int arguments are compared by value after the presence check; the two strings
            // use the null-safe form shown above.
            if (arguments.containsKey("maxLength") != that.arguments.containsKey("maxLength")) {
                return false;
            }
            if (getMaxLength() != that.getMaxLength()) {
                return false;
            }
            if (arguments.containsKey("lines") != that.arguments.containsKey("lines")) {
                return false;
            }
            if (getLines() != that.getLines()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // key, then title, each 0 when null, then maxLength, lines and the action id; each
            // step multiplies the running result by 31, and an int overflow simply wraps.
            result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getMaxLength();
            result = 31 * result + getLines();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Lists all four arguments after the action id, for example {key=nick, title=Name,
            // maxLength=20, lines=1}.
            return "ActionUserInfoEditToUserInfoEditText(actionId=" + getActionId() + "){"
                    + "key=" + getKey()
                    + ", title=" + getTitle()
                    + ", maxLength=" + getMaxLength()
                    + ", lines=" + getLines()
                    + "}";
        }
    }
}
