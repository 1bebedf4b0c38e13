/*
 * Carries one integer type code, compared and hashed by that code alone.
 */
package app.model;


public final class UsePointResult
{
    public final int type;

    
    public UsePointResult(int type)
    {
        
        this.type = type;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        } else if (!(o instanceof UsePointResult))
        {
            return false;
        } else
        {
            UsePointResult other = (UsePointResult)o;
            return this.type == other.type;
        }
    }
    public int hashCode()
    {
        // The hash is the code itself, so type 3 hashes to 3 and equal codes always hash alike.
        return this.type;
    }
    public String toString()
    {
        return new StringBuilder("UsePointResult(type=").append(this.type).append(')').toString();
    }
}
