// Stand-in for Minecraft 1.12.2's EntityAIBase: only what the Magmarok mod calls.
package net.minecraft.entity.ai;

public abstract class EntityAIBase {
    private int mutexBits;

    public abstract boolean func_75250_a(); // shouldExecute

    public boolean func_75253_b() { // shouldContinueExecuting
        return func_75250_a();
    }

    public boolean func_75252_g() { // isInterruptible
        return true;
    }

    public void func_75249_e() { // startExecuting
    }

    public void func_75251_c() { // resetTask
    }

    public void func_75246_d() { // updateTask
    }

    public void func_75248_a(int bits) { // setMutexBits
        mutexBits = bits;
    }

    public int getMutexBits() {
        return mutexBits;
    }
}
