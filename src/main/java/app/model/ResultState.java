/*
 * Models the state of a request as subclasses of one abstract type: Idle and Loading carry no data
 * and each exposes a shared INSTANCE, Success carries a result object, Failed carries an error
 * value and FailedSingleData carries a list of strings. The three data-carrying states compare and
 * hash by their payload alone. Idle and Loading keep Object's identity equality, so a freshly
 * constructed Idle is not equal to Idle.INSTANCE and checks against them should use INSTANCE or
 * instanceof.
 */
package app.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResultState
{
    /**
     * The marker argument is ignored; every nested state passes null to reach this constructor.
     */
    public ResultState(DefaultConstructorMarker marker)
    {
    }

    public ResultState()
    {
    }

    public static final class Idle extends ResultState
    {
        /**
         * Built once in the static initializer, though the public constructor still allows further
         * distinct instances.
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
         * Same singleton pattern as Idle.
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

    public static final class Success extends ResultState
    {
        /**
         * Typed as Object, so any result can be stored and callers must cast it back to use it.
         */
        public final Object model;

        
        public Success(Object model)
        {
            super(null);
            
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
                return java.util.Objects.equals(this.model, other.model);
            }
        }
        public int hashCode()
        {
            return this.model.hashCode();
        }
        public String toString()
        {
            // The text starts with SuccessModel rather than the class name Success.
            return new StringBuilder("SuccessModel(model=").append(this.model).append(')').toString();
        }
    }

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
                // Two Failed states are equal only when their error objects are equal by that
                // type's own equals.
                return java.util.Objects.equals(this.error, other.error);
            }
        }
        public int hashCode()
        {
            return this.error.hashCode();
        }
        public String toString()
        {
            return new StringBuilder("Failed(error=").append(this.error).append(')').toString();
        }
    }

    public static final class FailedSingleData extends ResultState
    {
        /**
         * Equality and hash follow List semantics: the same strings in the same order.
         */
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
                return java.util.Objects.equals(this.singleResponse, other.singleResponse);
            }
        }
        public int hashCode()
        {
            return this.singleResponse.hashCode();
        }
        public String toString()
        {
            return new StringBuilder("FailedSingleData(singleResponse=").append(this.singleResponse).append(')').toString();
        }
    }
}
