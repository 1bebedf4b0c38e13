/*
 * Bundles a package name, a message and an application URL as one immutable value that is compared
 * field by field and printed with all three fields.
 */
package app.model;


public final class IntroduceApplication
{
    public final String packageName;
    public final String message;
    public final String applicationUrl;

    
    public IntroduceApplication(String packageName, String message, String applicationUrl)
    {
        
        
        this.packageName = packageName;
        this.message = message;
        this.applicationUrl = applicationUrl;
    }

    
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        } else if (!(o instanceof IntroduceApplication))
        {
        	return false;
        } else
        {
            IntroduceApplication other = (IntroduceApplication)o;
            // Fields are checked in declaration order and the first mismatch returns false, with
            // Objects.equals letting a null match a null.
            if (!java.util.Objects.equals(this.packageName, other.packageName))
            {
            	return false;
            } else if (!java.util.Objects.equals(this.message, other.message))
            {
                return false;
            } else if (!java.util.Objects.equals(this.applicationUrl, other.applicationUrl))
            {
                return false;
            } else
            {
                return true;
            }
        }
    }

    
    public int hashCode()
    {
        // The package name's hash times 31 seeds HashCodeHelper.combine together with the message
        // and the multiplier 31, and the URL's hash is added to what combine returns.
        return HashCodeHelper.combine(this.message, this.packageName.hashCode() * 31, 31) + this.applicationUrl.hashCode();
    }

    
    public String toString()
    {
        return new StringBuilder("IntroduceApplication(packageName=").append(this.packageName).append(", message=").append(this.message).append(", applicationUrl=").append(this.applicationUrl).append(')').toString();
    }

}
