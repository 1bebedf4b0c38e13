/*
 * Wraps one message string as a value object whose equality, hash and text come from that string
 * alone.
 */
package app.model;


public final class Inspection {

    public final String message;

    
    public Inspection(String message)
    {
        
        
        this.message = message;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        } else if (!(o instanceof Inspection))
        {
        	return false;
        } else
        {
            Inspection other = (Inspection)o;
            // Objects.equals lets two null messages compare equal.
            return java.util.Objects.equals(this.message, other.message);
        }
    }

    public int hashCode()
    {
        // Delegates to String.hashCode, matching the string comparison in equals.
        return this.message.hashCode();
    }
    public String toString()
    {
        return new StringBuilder("Inspection(message=").append(this.message).append(')').toString();
    }

}
