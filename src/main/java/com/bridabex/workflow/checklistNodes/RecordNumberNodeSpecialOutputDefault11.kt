package com.bridabex.workflow.checklistNodes
