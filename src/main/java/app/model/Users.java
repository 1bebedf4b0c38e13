/*
 * Wraps a list of User values as one object; equality, hash and text delegate to the list, which
 * is stored as given without copying.
 */
package app.model;

import java.util.List;


public final class Users
{
    public final List<User> users;

    
    public Users(List<User> users)
    {
        
        this.users = users;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        } else if (!(o instanceof Users))
        {
        	return false;
        } else
        {
            Users other = (Users)o;
            // Two wrappers are equal when their lists hold equal users in the same order.
            return java.util.Objects.equals(this.users, other.users);
        }
    }

    public int hashCode()
    {
        return this.users.hashCode();
    }
    public String toString()
    {
        return new StringBuilder("Users(users=").append(this.users).append(')').toString();
    }

}
