package app.model;

import java.util.List;

import androidx.activity.c_2;
import h2.d_2;
import m4.a7_2;

/**
 * Base of the result states Idle, Loading, Success, Failed and FailedSingleData. Every subclass
 * constructor calls the one-argument constructor with null.
 */
public abstract class ResultState
{
    /**
     * The marker argument is never read, so subclasses pass null.
     */
    public ResultState(a7_2 marker)
    {
    }

    public ResultState()
    {
    }

    public static final class Idle extends ResultState
    {
        /**
         * Idle keeps Object's identity equals, so only INSTANCE equals INSTANCE. A separately
         * constructed Idle compares unequal to it.
         */
        public static final ResultState.Idle INSTANCE;

        static
        {
            ResultState.Idle idle = new ResultState.Idle();
            INSTANCE = idle;
        }


        public Idle()
        {
            super(null);
        }
    }

    public static final class Loading extends ResultState
    {
        /**
         * Same rule as Idle.INSTANCE: a Loading built with new is never equal to this one.
         */
        public static final ResultState.Loading INSTANCE;

        static
        {
            ResultState.Loading loading = new ResultState.Loading();
            INSTANCE = loading;
        }


        public Loading()
        {
            super(null);
        }
    }

    /**
     * Equality and hash depend only on model.
     */
    public static final class Success extends ResultState
    {
        public final Object model;

        
        public Success(Object model)
        {
            super(null);
            d_2.i(model, "model");
            
            this.model = model;
        }

        public boolean equals(Object o)
        {
            if (this == o)
            {
                return true;
            } else if (!(o instanceof ResultState.Success))
            {
                return false;
            } else
            {
                ResultState.Success other = (ResultState.Success)o;
                return d_2.c(this.model, other.model);
            }
        }
        public int hashCode()
        {
            return this.model.hashCode();
        }
        public String toString()
        {
            // The label reads SuccessModel, not Success, so string output shows that name.
            return c_2.a("SuccessModel(model=").append(this.model).append(')').toString();
        }
    }

    /**
     * Equality and hash depend only on error.
     */
    public static final class Failed extends ResultState
    {
        public final Error error;

        
        public Failed(Error error)
        {
            super(null);
            
            this.error = error;
        }

        public boolean equals(Object o)
        {
            if (this == o)
            {
                return true;
            } else if (!(o instanceof ResultState.Failed))
            {
                return false;
            } else
            {
                ResultState.Failed other = (ResultState.Failed)o;
                return d_2.c(this.error, other.error);
            }
        }
        public int hashCode()
        {
            return this.error.hashCode();
        }
        public String toString()
        {
            return c_2.a("Failed(error=").append(this.error).append(')').toString();
        }
    }

    /**
     * Equality and hash depend only on the singleResponse list.
     */
    public static final class FailedSingleData extends ResultState
    {
        public final List<String> singleResponse;

        
        public FailedSingleData(List<String> singleResponse)
        {
            super(null);
            
            this.singleResponse = singleResponse;
        }

        public boolean equals(Object o)
        {
            if (this == o)
            {
                return true;
            } else if (!(o instanceof ResultState.FailedSingleData))
            {
                return false;
            } else
            {
                ResultState.FailedSingleData other = (ResultState.FailedSingleData)o;
                return d_2.c(this.singleResponse, other.singleResponse);
            }
        }
        public int hashCode()
        {
            // Follows the List contract, so the hash depends on element content and order, not on
            // the list class.
            return this.singleResponse.hashCode();
        }
        public String toString()
        {
            return c_2.a("FailedSingleData(singleResponse=").append(this.singleResponse).append(')').toString();
        }
    }
}
