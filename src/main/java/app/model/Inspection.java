package app.model;

import androidx.activity.c_2;
import h2.d_2;

/**
 * Carries one message, which alone drives equals and hashCode.
 */
public final class Inspection {

    public final String message;

    
    public Inspection(String message)
    {
        
        d_2.i(message, "message");
        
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
            return d_2.c(this.message, other.message);
        }
    }

    public int hashCode()
    {
        // Equal message strings give equal hashes.
        return this.message.hashCode();
    }
    public String toString()
    {
        return c_2.a("Inspection(message=").append(this.message).append(')').toString();
    }

}
