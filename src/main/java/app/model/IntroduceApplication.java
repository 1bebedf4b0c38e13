package app.model;

import androidx.activity.c_2;
import h2.d_2;

/**
 * Three string fields, compared in equals in the order packageName, message, applicationUrl.
 */
public final class IntroduceApplication
{
    public final String packageName;
    public final String message;
    public final String applicationUrl;

    
    public IntroduceApplication(String packageName, String message, String applicationUrl)
    {
        
        d_2.i(packageName, "packageName");
        d_2.i(message, "message");
        d_2.i(applicationUrl, "applicationUrl");
        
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
            if (!d_2.c(this.packageName, other.packageName))
            {
            	return false;
            } else if (!d_2.c(this.message, other.message))
            {
                return false;
            } else if (!d_2.c(this.applicationUrl, other.applicationUrl))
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
        // packageName's hash is multiplied by 31 before message is combined in, and
        // applicationUrl's hash is added last. Reordering the terms changes the hash values.
        return HashCodes.combine(this.message, this.packageName.hashCode() * 31, 31) + this.applicationUrl.hashCode();
    }

    
    public String toString()
    {
        return c_2.a("IntroduceApplication(packageName=").append(this.packageName).append(", message=").append(this.message).append(", applicationUrl=").append(this.applicationUrl).append(')').toString();
    }

}
