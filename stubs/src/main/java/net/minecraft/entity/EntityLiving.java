// Stand-in for Minecraft 1.12.2's EntityLiving: only what the Magmarok mod calls.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public final EntityAITasks field_70714_bg = new EntityAITasks(); // tasks
    public final EntityAITasks field_70715_bh = new EntityAITasks(); // targetTasks
    protected int field_70728_aV; // experienceValue
    public boolean persistenceRequired;
    private final EntityLookHelper lookHelper = new EntityLookHelper(this);
    private final EntitySenses senses = new EntitySenses(this);
    private final PathNavigate navigator = new PathNavigate();
    private EntityLivingBase attackTarget;

    public EntityLiving(World worldIn) {
        super(worldIn);
        func_184651_r();
    }

    protected void func_184651_r() { // initEntityAI
    }

    @Override
    public void func_70636_d() { // onLivingUpdate
        if (!field_70170_p.field_72995_K && func_70089_S()) {
            field_70715_bh.onUpdateTasks();
            field_70714_bg.onUpdateTasks();
            // Unlike Minecraft, no navigator, move, look or jump helper update follows the tasks
            // here, so entities never walk a path or turn by their look helper.
            func_70619_bc();
        }
        super.func_70636_d();
    }

    protected void func_70619_bc() { // updateAITasks
    }

    public EntityLivingBase func_70638_az() { // getAttackTarget
        return attackTarget;
    }

    public void func_70624_b(EntityLivingBase target) { // setAttackTarget
        attackTarget = target;
    }

    public EntitySenses func_70635_at() { // getEntitySenses
        return senses;
    }

    public EntityLookHelper func_70671_ap() { // getLookHelper
        return lookHelper;
    }

    public PathNavigate func_70661_as() { // getNavigator
        return navigator;
    }

    public void func_110163_bv() { // enablePersistence
        persistenceRequired = true;
    }

    /**
     * Returns the data unchanged, where Minecraft also adds a random follow-range modifier and may
     * make the mob left-handed.
     */
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) { // onInitialSpawn
        return livingdata;
    }

    public int func_70627_aG() { // getTalkInterval
        return 80;
    }
}
