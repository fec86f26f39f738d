/*
 * Process-wide singleton that holds an ordered list of Template objects. getTemplate(index)
 * records the index it returns, and the no-argument getTemplate() reuses that stored index, so an
 * indexed call must come first.
 */
package com.wellatro.yac.ftvideoclip.template

/**
 * 管理模板
 */
class TemplateManager private constructor(){

    /**
     * Stays -1 until getTemplate(index) is called, so the no-argument getTemplate() throws
     * IndexOutOfBoundsException before then.
     */
    private var index = -1

    val templates: ArrayList<Template> = ArrayList()

    companion object{
        // Created on first access under a lock, so concurrent first calls share one instance.
        val instance: TemplateManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            TemplateManager()
        }
    }

    fun addTemplate(template: Template){
        templates.add(template)
    }

    fun addTemplates(templates: ArrayList<Template>){
        this.templates.addAll(templates)
    }

    fun getLastTemplate(): Template?{
        if (templates.size > 0){
            return templates[templates.size - 1]
        }
        return null
    }

    fun removeTemplate(index: Int? = null){

    }

    fun getTemplate(index: Int): Template{
        this.index = index
        return templates[index]
    }

    fun getTemplate(): Template{
        return templates[index]
    }

    /**
     * Leaves index unchanged, so a later getTemplate() throws until templates are added again.
     */
    fun clear(){
        templates.clear()
    }

    fun getTemplateSize(): Int{
        return templates.size
    }
}
