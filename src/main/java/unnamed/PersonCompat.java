/*
 * Mutable copy of a platform Person's name, icon, uri, key, bot and important fields, with value
 * equality and a nested converter to and from android.app.Person. A non-null key on either side
 * decides equality by itself. Otherwise name text, uri and both flags are compared, and the icon
 * never takes part.
 */
package unnamed;

import android.app.Person;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

public final class PersonCompat
{
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean bot;
    public boolean important;

    public PersonCompat()
    {
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (!(obj instanceof PersonCompat))
        {
            return false;
        }
        PersonCompat person = (PersonCompat) obj;
        String str = this.key;
        String str2 = person.key;
        // Keys win whenever either side has one: key "a" matches key "a" despite different names,
        // while key "a" against a null key is unequal.
        if (str != null || str2 != null)
        {
            if (Objects.equals(str, str2))
            {
                return true;
            }
            return false;
        }
        // Names compare by toString, so two CharSequence types with the same text are equal.
        if (Objects.equals(Objects.toString(this.name), Objects.toString(person.name)) && Objects.equals(this.uri, person.uri) && Objects.equals(Boolean.valueOf(this.bot), Boolean.valueOf(person.bot)) && Objects.equals(Boolean.valueOf(this.important), Boolean.valueOf(person.important)))
        {
            return true;
        }
        return false;

    }

    @Override
    public final int hashCode()
    {
        // A keyed object hashes by its key alone; an unkeyed one hashes name, uri and both flags.
        if (this.key != null)
        {
            return this.key.hashCode();
        }

        return Objects.hash(new Object[]{this.name, this.uri, Boolean.valueOf(this.bot), Boolean.valueOf(this.important)});

    }

    public static final class PersonConverter
    {
        /**
         * Copies every scalar field directly and rebuilds the icon according to its platform type.
         */
        public static PersonCompat fromPerson(Person person)
        {
            String uriString;
            String str;
            PersonCompat person2 = new PersonCompat();
            CharSequence name = person.getName();
            Icon icon = person.getIcon();
            // Stays null when the person has no icon.
            IconCompat iconCompat = null;
            if (icon != null)
            {
                Icon personIcon = person.getIcon();
                PorterDuff.Mode mode = IconCompat.DEFAULT_TINT_MODE;
                int type = IconCompat.Api23Impl.getType(personIcon);
                // Type 2 is rebuilt from its resource package and id. Types 4 and 6 keep their
                // type and store the URI as a string. Any other type wraps the platform Icon
                // object as is.
                if (type != 2)
                {
                    if (type != 4)
                    {
                        if (type != 6)
                        {
                            iconCompat = new IconCompat(-1);
                            iconCompat.mObj1 = personIcon;
                        }
                        else
                        {
                            Uri uri = IconCompat.Api23Impl.getUri(personIcon);
                            String uriText = uri.toString();
                            iconCompat = new IconCompat(6);
                            iconCompat.mObj1 = uriText;
                        }
                    }
                    else
                    {
                        Uri uri = IconCompat.Api23Impl.getUri(personIcon);
                        String uriText = uri.toString();
                        iconCompat = new IconCompat(4);
                        iconCompat.mObj1 = uriText;
                    }
                }
                else
                {
                    iconCompat = IconCompat.createWithResource(null, IconCompat.Api23Impl.getResPackage(personIcon), IconCompat.Api23Impl.getResId(personIcon));
                }
            }
            uriString = person.getUri();
            str = person.getKey();
            boolean isBot = person.isBot();
            boolean isImportant = person.isImportant();
            person2.name = name;
            person2.icon = iconCompat;
            person2.uri = uriString;
            person2.key = str;
            person2.bot = isBot;
            person2.important = isImportant;
            return person2;
        }

        /**
         * Inverse of fromPerson, building a platform Person from every stored field.
         */
        public static Person toPerson(PersonCompat person)
        {
            Person.Builder builder = new Person.Builder().setName(person.name);
            Icon icon = null;
            IconCompat iconCompat = person.icon;
            if (iconCompat != null)
            {
                // A null IconCompat leaves icon null, so the built Person has no icon.
                icon = IconCompat.Api23Impl.toIcon(iconCompat, null);
            }
            return builder.setIcon(icon).setUri(person.uri).setKey(person.key).setBot(person.bot).setImportant(person.important).build();

        }
    }

}
