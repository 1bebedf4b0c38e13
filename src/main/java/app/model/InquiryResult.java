/*
 * Holds one success flag as a value object: equality compares the flag and the hash is 1 for true
 * and 0 for false.
 */
package app.model;


public final class InquiryResult
{
    public final boolean isSuccess;

    
    /**
     * An instance built with no arguments is always a success.
     */
    public InquiryResult()
    {
        
        this.isSuccess = true;
    }

    // bit 1 of defaultsMask selects the default value true
    public InquiryResult(boolean isSuccess, int defaultsMask)
    {
        // For example, mask 1 with isSuccess false still stores true, while mask 0 keeps the
        // argument as passed.
        if ((defaultsMask & 1) != 0)
        {
            isSuccess = true;
        }

        this.isSuccess = isSuccess;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        } else if (!(o instanceof InquiryResult))
        {
            return false;
        } else
        {
            InquiryResult other = (InquiryResult)o;
            return this.isSuccess == other.isSuccess;
        }
    }
    /**
     * The byte step maps true to 1 and false to 0, and the result repeats it, so equal instances
     * always share a hash.
     */
    public int hashCode()
    {
        boolean success = this.isSuccess;
        byte bit;

        if (success)
        {
            bit = 1;
        } else
        {
            bit = 0;
        }

        int result;
        if (bit != 0)
        {
            result = 1;
        } else
        {
            result = bit;
        }

        return result;
    }
    public String toString()
    {
        return new StringBuilder("InquiryResult(isSuccess=").append(this.isSuccess).append(')').toString();
    }
}
