/*
 * Wraps a list of IntroduceApplication values so the list can be passed and compared as one
 * object; equality, hash and text all delegate to the list.
 */
package app.model;

import java.util.List;


public final class IntroduceApplications
{
    public final List<IntroduceApplication> introduceApplications;

    
    public IntroduceApplications(List<IntroduceApplication> introduceApplications)
    {
        
        // Only the reference is stored, so later changes the caller makes to the list show through
        // this object.
        this.introduceApplications = introduceApplications;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        } else if (!(o instanceof IntroduceApplications))
        {
        	return false;
        } else
        {
            IntroduceApplications other = (IntroduceApplications)o;
            return java.util.Objects.equals(this.introduceApplications, other.introduceApplications);
        }
    }

    public int hashCode()
    {
        return this.introduceApplications.hashCode();
    }
    public String toString()
    {
        return new StringBuilder("IntroduceApplications(introduceApplications=").append(this.introduceApplications).append(')').toString();
    }

}
